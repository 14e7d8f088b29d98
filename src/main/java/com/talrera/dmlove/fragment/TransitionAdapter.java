/*
 * Implements all five transition callbacks as no-ops, so a subclass overrides only those it needs.
 * @TargetApi only silences the lint check. Android added the Transition API in API 19, so callers
 * must check the SDK version before using this at runtime.
 */
package com.talrera.dmlove.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * Empty Transition.TransitionListener; subclasses override the callbacks they need.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class TransitionAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
