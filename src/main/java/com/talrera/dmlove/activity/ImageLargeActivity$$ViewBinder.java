/*
 * Binds the image viewer's single ZoomImageView into the activity's ziv field and clears it on
 * unbind; no listeners are attached, so only the target is kept.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;
import com.talrera.dmlove.view.ZoomImageView;

public class ImageLargeActivity$$ViewBinder<T extends ImageLargeActivity> implements ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ImageLargeActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ziv = finder.findRequiredViewAsType(source, R.id.ziv, "field 'ziv'", ZoomImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind nulls the target, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ziv = null;

            this.target = null;
        }
    }
}
