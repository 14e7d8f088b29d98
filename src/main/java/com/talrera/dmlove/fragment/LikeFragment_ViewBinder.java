/*
 * Gives Butter Knife its ViewBinder entry point for LikeFragment: bind builds a
 * LikeFragment_ViewBinding from the finder, fragment and source.
 */
package com.talrera.dmlove.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LikeFragment_ViewBinder implements ViewBinder<LikeFragment> {
  @Override
  public Unbinder bind(Finder finder, LikeFragment target, Object source) {
    return new LikeFragment_ViewBinding<>(target, finder, source);
  }
}
