/*
 * A dialog callback holding the activity and a like code. Only the left button acts, opening
 * certification with argument 0 when the code is -4; both right-button variants do nothing.
 */
package com.talrera.dmlove.activity;

import android.app.Dialog;

import com.talrera.dmlove.interfaces.DialogInterface;

class LikeActivity$1 implements DialogInterface {
  final LikeActivity this$0;
  final int val$likeCode;

  LikeActivity$1(LikeActivity activity, int likeCode) {
    this.this$0 = activity;
    this.val$likeCode = likeCode;
  }

  public void doLeft(Dialog dialog) {
    if (this.val$likeCode == -4)
      CertificationActivity.startCertification(this.this$0, 0);
  }

  public void doRight(Dialog dialog) {
  }

  public void doRight(Dialog dialog, String editText) {
  }
}
