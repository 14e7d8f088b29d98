/*
 * Binds the job-select activity's views: each required view is looked up in the source and
 * assigned to a field of the target, and the back row gets a debounced click listener that calls
 * the activity's onClick. The returned unbinder keeps the target and the back view so that unbind
 * can clear every bound field and detach that listener. Calling unbind a second time throws,
 * because the first call clears the stored target.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class JobSelectActivity$$ViewBinder<T extends JobSelectActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends JobSelectActivity> implements Unbinder {
        protected T target;

        private View llBackView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The back row is found without a cast first, so the same View can be kept in
            // llBackView and its listener detached later.
            View llBack = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
            target.llBack = finder.castView(llBack, R.id.ll_back, "field 'llBack'");
            llBackView = llBack;
            llBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick();
                }
            });
            target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
            target.lvMain = finder.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
            target.lvMore = finder.findRequiredViewAsType(source, R.id.lv_more, "field 'lvMore'", ListView.class);
            target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The end of unbind sets this.target to null, so a second call reaches this check and
            // throws IllegalStateException.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.llBack = null;
            target.tvHead = null;
            target.lvMain = null;
            target.lvMore = null;
            target.view = null;

            // Removing the listener drops the anonymous listener, which holds a reference to the
            // target.
            llBackView.setOnClickListener(null);
            llBackView = null;
            this.target = null;
        }
    }
}
