/*
 * Factory for WelcomeVideoActivity bindings: bind returns a new WelcomeVideoActivity_ViewBinding
 * built over source, which the caller later unbinds.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeVideoActivity_ViewBinder implements ViewBinder<WelcomeVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeVideoActivity target, Object source) {
    return new WelcomeVideoActivity_ViewBinding<>(target, finder, source);
  }
}
