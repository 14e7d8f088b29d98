/*
 * Grows a view about its center from nothing to its natural size, the reverse of a shrink to zero.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class InOthersScaleAnim extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        // The view starts at scale 0, so it is not visible until the animation begins to run.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(target,"scaleY", 0f, 1f));
    }
}
