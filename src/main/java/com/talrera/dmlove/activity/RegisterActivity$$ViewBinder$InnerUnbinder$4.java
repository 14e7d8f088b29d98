/*
 * Text watcher that hands the final text of each edit to RegisterActivity.afterTextChanged1, which
 * stores the phone number and then refreshes the code button and the register button. The before
 * and during callbacks are empty, so only completed edits reach the activity.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterActivity$$ViewBinder$InnerUnbinder$4 implements TextWatcher {
  final RegisterActivity$$ViewBinder.InnerUnbinder unbinder;

  final RegisterActivity target;

  RegisterActivity$$ViewBinder$InnerUnbinder$4(RegisterActivity$$ViewBinder.InnerUnbinder unbinder,
      RegisterActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    target.afterTextChanged1(editable);
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }
}
