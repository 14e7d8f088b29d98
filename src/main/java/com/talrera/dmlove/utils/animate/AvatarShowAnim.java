/*
 * Fades a view in from fully transparent to fully opaque.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class AvatarShowAnim extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {

        target.setFadingEdgeLength(target.getWidth() / 2);
        target.setPivotY(0);

        // Fading uses only alpha, so size and position do not change. The pivot and fading-edge
        // settings above do not enter into it.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"alpha", 0f, 1f));
    }
}
