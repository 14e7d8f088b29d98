/*
 * Gives Butter Knife its ViewBinder entry point for MainFragment: bind builds a
 * MainFragment_ViewBinding from the finder, fragment and source.
 */
package com.talrera.dmlove.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    return new MainFragment_ViewBinding<>(target, finder, source);
  }
}
