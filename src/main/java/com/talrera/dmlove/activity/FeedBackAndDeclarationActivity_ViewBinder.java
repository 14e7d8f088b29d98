/*
 * bind builds a FeedBackAndDeclarationActivity_ViewBinding, whose constructor performs every
 * lookup, and returns it as the Unbinder that later releases those bindings.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedBackAndDeclarationActivity_ViewBinder implements ViewBinder<FeedBackAndDeclarationActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedBackAndDeclarationActivity target, Object source) {
    return new FeedBackAndDeclarationActivity_ViewBinding<>(target, finder, source);
  }
}
