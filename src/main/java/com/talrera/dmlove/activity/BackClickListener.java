/*
 * Routes taps on the back row to InputSettingActivity.onClick through ButterKnife's debouncing
 * click base, which calls doClick only for the clicks it lets through.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final InputSettingActivity$$ViewBinder.InnerUnbinder unbinder;
  final InputSettingActivity activity;

  BackClickListener(InputSettingActivity$$ViewBinder.InnerUnbinder unbinder, InputSettingActivity activity) {
    super();
    this.unbinder = unbinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
