/*
 * Sends every debounced click to RegisterActivity.register, which validates the phone and password
 * locally and, when both pass, broadcasts the sign-up request and hides the keyboard.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterActivity$$ViewBinder$InnerUnbinder$9 extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder.InnerUnbinder unbinder;

  final RegisterActivity target;

  RegisterActivity$$ViewBinder$InnerUnbinder$9(RegisterActivity$$ViewBinder.InnerUnbinder unbinder, RegisterActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.register();
  }
}
