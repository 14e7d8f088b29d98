/*
 * Pops a view into place. It grows from half size to 1.2 times its size, then settles back to
 * normal size, scaling about its center.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class ScaleAnim extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        // With three evenly spaced keyframes, the overshoot to 1.2 peaks halfway through the run.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"scaleX", 0.5f, 1.2f,1f),
                ObjectAnimator.ofFloat(target,"scaleY", 0.5f, 1.2f,1f));
    }
}
