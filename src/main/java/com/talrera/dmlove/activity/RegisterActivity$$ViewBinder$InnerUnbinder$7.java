/*
 * Text watcher that gives the text after each edit to RegisterActivity.afterTextChanged3, which
 * stores it as the password and refreshes the register button. The before and during callbacks are
 * empty, so only the finished text of every edit is passed on.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterActivity$$ViewBinder$InnerUnbinder$7 implements TextWatcher {
  final RegisterActivity$$ViewBinder.InnerUnbinder unbinder;

  final RegisterActivity target;

  RegisterActivity$$ViewBinder$InnerUnbinder$7(RegisterActivity$$ViewBinder.InnerUnbinder unbinder,
      RegisterActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    target.afterTextChanged3(editable);
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }
}
