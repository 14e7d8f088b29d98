package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on tv_xieyi to AboutActivity.onClick. DebouncingOnClickListener drops rapid
 * repeated clicks.
 */
class AboutActivity$$ViewBinder$InnerUnbinder$3 extends DebouncingOnClickListener {
  final AboutActivity$$ViewBinder.InnerUnbinder unbinder;

  final AboutActivity target;

  AboutActivity$$ViewBinder$InnerUnbinder$3(AboutActivity$$ViewBinder.InnerUnbinder unbinder, AboutActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
