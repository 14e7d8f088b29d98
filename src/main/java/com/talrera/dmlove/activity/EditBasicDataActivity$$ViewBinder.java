/*
 * ButterKnife binder for EditBasicDataActivity: bind builds an EditBasicDataActivity_ViewBinding
 * from target, finder and source and returns it as the Unbinder.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

final public class EditBasicDataActivity$$ViewBinder implements ViewBinder<EditBasicDataActivity> {
  @Override
  public Unbinder bind(Finder finder, EditBasicDataActivity target, Object source) {
    return new EditBasicDataActivity_ViewBinding<>(target, finder, source);
  }
}
