/*
 * Looks up the help screen's back button, title and list into the activity's fields, and routes
 * back clicks to the activity's no-argument onClick. unbind clears those fields and detaches the
 * click listener. Only the back view is kept here, because it alone carries a listener that unbind
 * must remove.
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

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HelpActivity> implements Unbinder {
        protected T target;

        private View llBackView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
            target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
            this.llBackView = view;
            // Clicks in quick succession are dropped by the debouncing listener before they reach
            // onClick.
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
            // The first unbind nulls the target, so any later call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llBack = null;
            target.tvHead = null;
            target.rv = null;

            // Detached through the saved reference, because target.llBack was already nulled
            // above.
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
            this.target = null;
        }
    }
}
