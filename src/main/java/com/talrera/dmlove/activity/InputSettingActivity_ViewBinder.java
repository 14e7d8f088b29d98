/*
 * bind creates an InputSettingActivity_ViewBinding, which does the view lookups, and returns it as
 * the Unbinder used later to release them.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputSettingActivity_ViewBinder implements ViewBinder<InputSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, InputSettingActivity target, Object source) {
    return new InputSettingActivity_ViewBinding<>(target, finder, source);
  }
}
