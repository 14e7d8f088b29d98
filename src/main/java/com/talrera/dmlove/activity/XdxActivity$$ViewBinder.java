/*
 * Binds three views from the activity's layout into its fields and connects the back row's click
 * to the activity's onClick, then undoes both on unbind. bind only creates an InnerUnbinder, whose
 * constructor does every lookup at once. The unbinder keeps the target and the back view so that
 * unbind can later clear the fields and the listener.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class XdxActivity$$ViewBinder<T extends XdxActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends XdxActivity>
            implements Unbinder {
        protected T target;

        private View llBackView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
            target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
            // Kept separately so unbind can still remove the click listener after target.llBack
            // has already been set to null.
            llBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick();
                }
            });
            target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
            target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws, so callers must unbind exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.llBack = null;
            target.tvHead = null;
            target.rv = null;

            llBackView.setOnClickListener(null);
            llBackView = null;

            this.target = null;
        }
    }
}
