/*
 * Runs once on the Timer's background thread 200 ms after initUI. It asks the input method to show
 * the keyboard for etName, then posts message 0 so ExtraHandler prefills the field.
 */
package com.talrera.dmlove.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
  final InputSettingActivity activity;

  ShowKeyboardTask(InputSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    InputMethodManager imm = (InputMethodManager) activity.etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(activity.etName, 0);
    activity.handler.sendEmptyMessage(0);
  }
}
