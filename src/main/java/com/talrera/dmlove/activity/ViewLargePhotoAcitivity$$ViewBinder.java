/*
 * Binds the photo viewer's view fields and click handlers, and returns an object that later clears
 * them. bind builds an InnerUnbinder whose constructor looks up each required view by id in the
 * source, stores it in the target's fields, and routes taps on the back and more containers to
 * target.onClick. The unbinder keeps its own references to those two containers so unbind can
 * detach their listeners. unbind works once: a second call finds target null and throws.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;
import com.talrera.dmlove.view.HackyViewPager;

public class ViewLargePhotoAcitivity$$ViewBinder<T extends ViewLargePhotoAcitivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ViewLargePhotoAcitivity> implements Unbinder {
        protected T target;
        /**
         * Held so unbind can remove the click listener even after target.llBack has been cleared.
         */
        private View llBackView;
        private View llMoreView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The description text names both the field and the click method, and is used in the
            // error if the id is absent from the layout.
            View llBackView1 = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
            target.llBack = finder.castView(llBackView1, R.id.ll_back, "field 'llBack'");
            this.llBackView = llBackView1;
            // The debouncing listener drops a second tap that arrives before the first one has
            // been handled, so onClick runs once per burst of taps.
            llBackView1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvNick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field \'tvNick\'", TextView.class);
            target.ivLook = finder.findRequiredViewAsType(source, R.id.iv_look, "field \'ivLook\'", ImageView.class);
            View llMoreView1 = finder.findRequiredView(source, R.id.ll_more, "field \'llMore\' and method \'onClick\'");
            target.llMore = finder.castView(llMoreView1, R.id.ll_more, "field \'llMore\'");
            this.llMoreView = llMoreView1;
            llMoreView1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.hvp = finder.findRequiredViewAsType(source, R.id.hvp, "field \'hvp\'", HackyViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran; the exception rejects a repeat call.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.llBack = null;
                target.tvNick = null;
                target.ivLook = null;
                target.llMore = null;
                target.hvp = null;
                // Listeners are removed so the views no longer hold the anonymous listeners, which
                // refer back to the activity.
                this.llBackView.setOnClickListener(null);
                this.llBackView = null;
                this.llMoreView.setOnClickListener(null);
                this.llMoreView = null;
                this.target = null;
            }
        }
    }
}
