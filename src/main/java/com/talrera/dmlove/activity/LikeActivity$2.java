/*
 * A task that loads the next page: it sets flush so the reply is appended, increments index, then
 * requests offset index * pageSize.
 */
package com.talrera.dmlove.activity;

class LikeActivity$2 implements Runnable {
  final LikeActivity this$0;

  LikeActivity$2(LikeActivity activity) {
    this.this$0 = activity;
  }

  public void run() {
    this.this$0.flush = true;
    LikeActivity activity = this.this$0;
    activity.index = (1 + activity.index);
    this.this$0.requestData(this.this$0.where, this.this$0.index * this.this$0.pageSize, this.this$0.pageSize);
  }
}
