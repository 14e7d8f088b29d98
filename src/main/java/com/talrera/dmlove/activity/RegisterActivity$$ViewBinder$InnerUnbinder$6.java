/*
 * Passes each debounced click to RegisterActivity.getCode, which checks the entered phone number
 * locally, asks the server about it and, if that succeeds, requests a code and starts the resend
 * countdown.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterActivity$$ViewBinder$InnerUnbinder$6 extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder.InnerUnbinder unbinder;

  final RegisterActivity target;

  RegisterActivity$$ViewBinder$InnerUnbinder$6(RegisterActivity$$ViewBinder.InnerUnbinder unbinder, RegisterActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.getCode();
  }
}
