/*
 * Hands over a factory that builds a SimpleSelectActivity_ViewBinding for the target and source;
 * the returned Unbinder undoes those bindings.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleSelectActivity_ViewBinder implements ViewBinder<SimpleSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, SimpleSelectActivity target, Object source) {
    return new SimpleSelectActivity_ViewBinding<>(target, finder, source);
  }
}
