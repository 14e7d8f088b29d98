/*
 * Forwards each debounced click to RegisterActivity.close, which switches the password field
 * between masked and plain text and swaps the eye icon to match.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterActivity$$ViewBinder$InnerUnbinder$8 extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder.InnerUnbinder unbinder;

  final RegisterActivity target;

  RegisterActivity$$ViewBinder$InnerUnbinder$8(RegisterActivity$$ViewBinder.InnerUnbinder unbinder, RegisterActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.close();
  }
}
