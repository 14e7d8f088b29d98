/*
 * Sends each debounced click to RegisterActivity.back, which finishes the activity; the clicked
 * view is ignored and the unbinder reference is only stored.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterActivity$$ViewBinder$InnerUnbinder$3 extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder.InnerUnbinder unbinder;

  final RegisterActivity target;

  RegisterActivity$$ViewBinder$InnerUnbinder$3(RegisterActivity$$ViewBinder.InnerUnbinder unbinder, RegisterActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.back();
  }
}
