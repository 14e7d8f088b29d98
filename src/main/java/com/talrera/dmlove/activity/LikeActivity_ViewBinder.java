/*
 * Creates a LikeActivity_ViewBinding for the given target and source; the returned Unbinder is
 * what later releases those bindings.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple binder implementation.
 */
public final class LikeActivity_ViewBinder implements ViewBinder<LikeActivity> {
  @Override public Unbinder bind(Finder finder, LikeActivity target, Object source) {
    return new LikeActivity_ViewBinding<>(target, finder, source);
  }
}
