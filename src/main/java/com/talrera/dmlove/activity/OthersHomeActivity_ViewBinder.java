/*
 * Creates the OthersHomeActivity binding for the given finder and source, returning it as the
 * Unbinder that later clears those views.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OthersHomeActivity_ViewBinder implements ViewBinder<OthersHomeActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OthersHomeActivity target, Object source) {
    return new OthersHomeActivity_ViewBinding<>(target, finder, source);
  }
}
