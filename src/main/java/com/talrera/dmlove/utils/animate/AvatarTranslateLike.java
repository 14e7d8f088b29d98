/*
 * Fades a view out while sliding it between two fixed translation offsets given at construction.
 * The constructor stores the offsets, and prepare reads them when the animation is built.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class AvatarTranslateLike extends BaseViewAnimator {

    /**
     * These are absolute translation values, not distances to move. A view already offset by 30
     * still starts from startX, not from 30.
     */
    private float transX, transY;
    private float startX, startY;

    public AvatarTranslateLike(float startX, float startY, float transX, float transY) {
        this.transX = transX;
        this.transY = transY;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void reset(View target) {
        super.reset(target);
    }

    @Override
    protected void prepare(View target) {

        // The accelerating interpolator makes the fade and slide start slowly and speed up toward
        // the end.
        getAnimatorAgent().setInterpolator(new AccelerateInterpolator());
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(target,"translationY", startY, transY),
                ObjectAnimator.ofFloat(target,"translationX", startX, transX));
    }
}
