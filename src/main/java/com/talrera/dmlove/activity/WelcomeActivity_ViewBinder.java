package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.b;

/**
 * Creates the binding for WelcomeActivity.
 */
public final class WelcomeActivity_ViewBinder implements b<WelcomeActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return new WelcomeActivity_ViewBinding<>(target, finder, source);
  }
}
