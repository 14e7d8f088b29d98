/*
 * Builds a BasicDataActivity_ViewBinding for the target. All binding work happens in that
 * binding's constructor, and the returned object undoes it.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BasicDataActivity_ViewBinder implements ViewBinder<BasicDataActivity> {
  @Override public Unbinder bind(Finder finder, BasicDataActivity target, Object source) {
    return new BasicDataActivity_ViewBinding<>(target, finder, source);
  }
}
