/*
 * ButterKnife binder for RegisterActivity: bind builds a RegisterActivity_ViewBinding from target,
 * finder and source and returns it as the Unbinder.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity$$ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(final Finder finder, final RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
