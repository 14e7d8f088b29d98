/*
 * A dialog callback for one list row. The left button sends a like for the row's friend with value
 * 1. The right button records the row position in likePosition and asks for the friend's like to
 * be removed. The text variant of the right button does nothing.
 */
package com.talrera.dmlove.activity;

import android.app.Dialog;

import com.talrera.dmlove.interfaces.DialogInterface;
import com.talrera.dmlove.net.bean.like.LikeData;
import com.talrera.dmlove.net.http.LikeRequest;

class LikeActivity$3 implements DialogInterface {
  final LikeActivity this$0;
  final LikeData val$likeData;
  final int val$position;

  LikeActivity$3(LikeActivity activity, LikeData likeData, int position) {
    this.this$0 = activity;
    this.val$likeData = likeData;
    this.val$position = position;
  }

  public void doLeft(Dialog dialog) {
    LikeRequest.setLike(this.val$likeData.getFriend(), 1);
  }

  public void doRight(Dialog dialog) {
    this.this$0.likePosition = this.val$position;
    LikeRequest.removeLike(this.val$likeData.getFriend());
  }

  public void doRight(Dialog dialog, String editText) {
  }
}
