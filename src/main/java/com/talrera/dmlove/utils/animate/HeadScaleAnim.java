/*
 * Shrinks a view about its center until it has no size on either axis.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class HeadScaleAnim extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        // With a center pivot the view collapses toward its middle rather than toward a corner.
        // Width and height are halved by integer division.
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(target,"scaleY", 1f, 0f));
    }
}
