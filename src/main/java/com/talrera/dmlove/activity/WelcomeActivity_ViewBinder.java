/*
 * bind hands WelcomeActivity to a new WelcomeActivity_ViewBinding, whose constructor does all
 * lookups, and returns that object for unbinding.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return new WelcomeActivity_ViewBinding<>(target, finder, source);
  }
}
