/*
 * Creates a CompositeSelectActivity_ViewBinding for the target. Its constructor performs the
 * lookups, and the returned Unbinder releases them.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompositeSelectActivity_ViewBinder implements ViewBinder<CompositeSelectActivity> {
  @Override public Unbinder bind(Finder finder, CompositeSelectActivity target, Object source) {
    return new CompositeSelectActivity_ViewBinding<>(target, finder, source);
  }
}
