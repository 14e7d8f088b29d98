/*
 * Scales a view uniformly about its center, between two sizes chosen at construction. A start of 1
 * and an end of 0 gives a shrink, and a start below the end gives a grow.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class CustomScaleAnim extends BaseViewAnimator {
    private float scaleStart, scaleEnd;

    public CustomScaleAnim(float scaleStart, float scaleEnd) {
        this.scaleStart = scaleStart;
        this.scaleEnd = scaleEnd;
    }

    @Override
    protected void prepare(View target) {
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        // The x and y scales use the same values, so the view keeps its aspect ratio throughout.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"scaleX", scaleStart, scaleEnd),
                ObjectAnimator.ofFloat(target,"scaleY", scaleStart, scaleEnd));
    }
}
