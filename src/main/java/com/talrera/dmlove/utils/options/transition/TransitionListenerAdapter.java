/*
 * Supplies empty versions of the three TransitionCompat.TransitionListener callbacks, so a
 * subclass overrides only the start, end or cancel hook it needs.
 */
package com.talrera.dmlove.utils.options.transition;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * 默认是一个空的实现，需要的时候实现该方法即可
 */

public class TransitionListenerAdapter implements TransitionCompat.TransitionListener {

    @Override
    public void onTransitionStart(Animator start, Animation startAnim, boolean isEnter) {

    }

    @Override
    public void onTransitionEnd(Animator end, Animation endAnim, boolean isEnter) {

    }

    @Override
    public void onTransitionCancel(Animator cancel, Animation cancelAnim, boolean isEnter) {

    }

}
