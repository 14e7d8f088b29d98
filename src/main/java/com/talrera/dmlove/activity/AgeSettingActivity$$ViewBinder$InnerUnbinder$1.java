package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on ll_back to AgeSettingActivity.onClick. DebouncingOnClickListener drops rapid
 * repeated clicks.
 */
class AgeSettingActivity$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  final AgeSettingActivity$$ViewBinder.InnerUnbinder unbinder;

  final AgeSettingActivity target;

  AgeSettingActivity$$ViewBinder$InnerUnbinder$1(AgeSettingActivity$$ViewBinder.InnerUnbinder unbinder, AgeSettingActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
