/*
 * Implements all four animation callbacks as no-ops, so a subclass overrides only the ones it
 * needs.
 */
package com.talrera.dmlove.fragment;

import android.animation.Animator;

/**
 * Empty Animator.AnimatorListener; subclasses override the callbacks they need.
 */
public class AnimatorAdapter implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Android also calls this after onAnimationCancel, so cleanup placed here runs on both paths.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
