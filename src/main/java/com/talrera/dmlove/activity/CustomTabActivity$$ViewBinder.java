/*
 * ButterKnife binder for CustomTabActivity: bind builds a CustomTabActivity_ViewBinding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomTabActivity$$ViewBinder implements ViewBinder<CustomTabActivity> {
  @Override public Unbinder bind(Finder finder, CustomTabActivity target, Object source) {
    return new CustomTabActivity_ViewBinding<>(target, finder, source);
  }
}
