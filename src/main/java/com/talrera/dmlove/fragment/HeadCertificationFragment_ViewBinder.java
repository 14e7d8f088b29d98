/*
 * Gives Butter Knife its ViewBinder entry point for HeadCertificationFragment: bind passes the
 * finder, fragment and view source to a new binding object and returns it as the Unbinder.
 */
package com.talrera.dmlove.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeadCertificationFragment_ViewBinder implements ViewBinder<HeadCertificationFragment> {
  @Override
  public Unbinder bind(Finder finder, HeadCertificationFragment target, Object source) {
    return new HeadCertificationFragment_ViewBinding<>(target, finder, source);
  }
}
