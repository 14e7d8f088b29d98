/*
 * Gives Butter Knife its ViewBinder entry point for IdentityCertificationFragment: bind passes the
 * finder, fragment and view source to a new binding object and returns it as the Unbinder.
 */
package com.talrera.dmlove.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IdentityCertificationFragment_ViewBinder implements ViewBinder<IdentityCertificationFragment> {
  @Override
  public Unbinder bind(Finder finder, IdentityCertificationFragment target, Object source) {
    return new IdentityCertificationFragment_ViewBinding<>(target, finder, source);
  }
}
