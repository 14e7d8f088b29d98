/*
 * Routes taps on the send label to InputSettingActivity.onClick through ButterKnife's debouncing
 * click base; the activity tells it apart from the back row by view id.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendClickListener extends DebouncingOnClickListener {
  final InputSettingActivity$$ViewBinder.InnerUnbinder unbinder;
  final InputSettingActivity activity;

  SendClickListener(InputSettingActivity$$ViewBinder.InnerUnbinder unbinder, InputSettingActivity activity) {
    super();
    this.unbinder = unbinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
