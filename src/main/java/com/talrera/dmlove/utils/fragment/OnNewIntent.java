package com.talrera.dmlove.utils.fragment;

/**
 * Signals that a new intent has arrived, without passing the intent itself.
 */
public interface OnNewIntent {
     void onNewIntent();
}
