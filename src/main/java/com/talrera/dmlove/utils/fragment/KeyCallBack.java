package com.talrera.dmlove.utils.fragment;

import android.view.KeyEvent;

/**
 * Passes key presses on to a listener, with the same signature as onKeyDown.
 */
public interface KeyCallBack {
    public boolean onKeyDown(int keyCode, KeyEvent event);
}
