/*
 * Fades a view out from fully opaque to fully transparent, without changing its size or position.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class DismissAnim extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {

        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(0);

        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"alpha", 1f, 0f));
    }
}
