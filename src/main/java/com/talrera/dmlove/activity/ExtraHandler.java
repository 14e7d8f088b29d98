/*
 * Applies the prefill text on the looper of the thread that built this handler, the activity's
 * field initializer on the main thread, after ShowKeyboardTask posts message 0 from its Timer
 * thread.
 */
package com.talrera.dmlove.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ExtraHandler extends Handler {
  final InputSettingActivity activity;

  ExtraHandler(InputSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        // An empty or missing content extra leaves the field blank and the send label hidden.
        if (!TextUtils.isEmpty(activity.extra)){
          activity.etName.setText(activity.extra);
          activity.etName.setSelection(activity.extra.length());
          activity.content = activity.extra;
          activity.showSend();
        }
        break;
      default:
        break;
    }
  }
}
