/*
 * A click listener bound to the unbinder and the activity; each debounced click is forwarded to
 * the activity's onClick, which runs its back handling.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeActivity$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  final LikeActivity$$ViewBinder.InnerUnbinder this$0;

  final LikeActivity val$target;

  LikeActivity$$ViewBinder$InnerUnbinder$1(
      LikeActivity$$ViewBinder.InnerUnbinder unbinder, LikeActivity activity) {
    this.this$0 = unbinder;
    this.val$target = activity;
  }

  public void doClick(View view) {
    this.val$target.onClick();
  }
}
