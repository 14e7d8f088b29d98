/*
 * Click listener that passes each click it accepts to RegisterInfoActivityTwo.onClick with the
 * clicked view; the ButterKnife debouncing base drops clicks that arrive too close together.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterInfoTwoBackClickListener extends DebouncingOnClickListener {
  private final RegisterInfoActivityTwo$$ViewBinder.InnerUnbinder unbinder;
  private final RegisterInfoActivityTwo target;

  RegisterInfoTwoBackClickListener(RegisterInfoActivityTwo$$ViewBinder.InnerUnbinder unbinder,
      RegisterInfoActivityTwo target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
