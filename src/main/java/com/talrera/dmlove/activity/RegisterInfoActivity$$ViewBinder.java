/*
 * ButterKnife binder for RegisterInfoActivity: bind builds a RegisterInfoActivity_ViewBinding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterInfoActivity$$ViewBinder implements ViewBinder<RegisterInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterInfoActivity target, Object source) {
    return new RegisterInfoActivity_ViewBinding<>(target, finder, source);
  }
}
