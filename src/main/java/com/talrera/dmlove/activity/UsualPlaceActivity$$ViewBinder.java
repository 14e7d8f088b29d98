/*
 * Butter Knife entry point for UsualPlaceActivity: bind builds a binding that looks up views at
 * once, and returns it for later unbinding.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsualPlaceActivity$$ViewBinder implements ViewBinder<UsualPlaceActivity> {
  @Override
  public Unbinder bind(Finder finder, UsualPlaceActivity target, Object source) {
    return new UsualPlaceActivity_ViewBinding<>(target, finder, source);
  }
}
