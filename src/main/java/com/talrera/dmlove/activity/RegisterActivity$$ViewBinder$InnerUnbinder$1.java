/*
 * Holds the unbinder and activity it was built with and forwards each debounced click to
 * RegisterActivity.onClick, which flips the agreement checkbox or opens the protocol page
 * depending on the clicked view's id.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterActivity$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder.InnerUnbinder unbinder;

  final RegisterActivity target;

  RegisterActivity$$ViewBinder$InnerUnbinder$1(RegisterActivity$$ViewBinder.InnerUnbinder unbinder, RegisterActivity target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
