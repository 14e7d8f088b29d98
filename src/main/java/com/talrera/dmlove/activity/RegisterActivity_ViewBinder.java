package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.b;

/**
 * Returns a new binding each time. Its unbind must be called exactly once, or it throws.
 */
public final class RegisterActivity_ViewBinder implements b<RegisterActivity> {
  @Override
  public Unbinder bind(final Finder finder, final RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
