package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.b;

/**
 * Maps the activity to its ViewBinding so that binding builds it.
 */
public final class RegisterInfoActivity_ViewBinder implements b<RegisterInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterInfoActivity target, Object source) {
    return new RegisterInfoActivity_ViewBinding<>(target, finder, source);
  }
}
