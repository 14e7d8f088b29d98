package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Relays a click on the back row to SimpleSelectActivity's no-argument onClick, which may set a
 * result before finishing; the debouncing base class drops an immediate repeat click.
 */
class SimpleSelectBackClickListener extends DebouncingOnClickListener {
  private final SimpleSelectActivity$$ViewBinder.InnerUnbinder unbinder;
  private final SimpleSelectActivity target;

  SimpleSelectBackClickListener(SimpleSelectActivity$$ViewBinder.InnerUnbinder unbinder,
      SimpleSelectActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick();
  }
}
