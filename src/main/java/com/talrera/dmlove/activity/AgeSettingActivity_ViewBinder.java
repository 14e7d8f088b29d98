/*
 * Creates an AgeSettingActivity_ViewBinding for the target. That binding's constructor does all
 * the view lookups and listener wiring at once.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgeSettingActivity_ViewBinder implements ViewBinder<AgeSettingActivity> {
  @Override public Unbinder bind(Finder finder, AgeSettingActivity target, Object source) {
    return new AgeSettingActivity_ViewBinding<>(target, finder, source);
  }
}
