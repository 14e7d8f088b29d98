/*
 * Floats a view upward while it fades. The view also drifts sideways in a direction picked by the
 * type passed to the constructor.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class LoveAnim extends BaseViewAnimator {

    public static final int LEFT_ANIME = 1;
    public static final int REGIHT_ANIME = 2;

    /**
     * Any value other than the two constants, including this default, leaves the sideways drift at
     * 0.
     */
    private int animateType = -1;
    public LoveAnim(int animateType) {
        this.animateType = animateType;

    }

    @Override
    protected void prepare(View target) {
        target.setFadingEdgeLength(target.getWidth() / 2);
        target.setPivotY(0);
        float transX = 0;
        // LEFT_ANIME gives +75, which moves the view right. REGIHT_ANIME gives -75, which moves it
        // left. Any other type rises straight up.
        switch (animateType){
            case LEFT_ANIME:
                transX = 75f;
                break;
            case REGIHT_ANIME:
                transX = -75f;
                break;
        }

        // The view rises 200 pixels. Its alpha stops at 0.1, so a faint trace is still visible at
        // the end.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"alpha", 1f, 0.1f),
                ObjectAnimator.ofFloat(target,"translationY", 0, -200f),
                ObjectAnimator.ofFloat(target,"translationX",0,transX));
    }
}
