/*
 * Shrinks a view to 60% of its size, anchored at its top-center, and leaves it there. The run is
 * split into keyframes 1 → 0.6 → 0.6, so the shrink takes the first half and the second half
 * holds.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class AvatarScaleAnim extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {

        // The pivot is the top edge, so the view shrinks toward its top. The pivot's x is integer
        // half the width, so a width of 101 gives 50.
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(0);

        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"scaleX", 1f, 0.6f,0.6f),
                ObjectAnimator.ofFloat(target,"scaleY", 1f, 0.6f,0.6f));
    }
}
