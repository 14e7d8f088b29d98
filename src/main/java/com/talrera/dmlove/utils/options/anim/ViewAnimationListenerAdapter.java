package com.talrera.dmlove.utils.options.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 默认是一个空的实现，需要的时候实现该方法即可 (progress of the compat transition's view
 * animation; value runs 0 to 1).
 */
public class ViewAnimationListenerAdapter {

    /**
     * Empty bodies let a subclass override only the callbacks it needs.
     */
    public void onViewAnimationStart(View view, Animator animator) {
    }

    public void onViewAnimationUpdate(View view, ValueAnimator valueAnimator, float progress) {
    }

    public void onViewAnimationEnd(View view, Animator animator) {
    }
}
