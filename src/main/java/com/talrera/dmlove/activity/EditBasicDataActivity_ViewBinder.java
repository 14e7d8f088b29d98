package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.b;

/**
 * Creates the binding for EditBasicDataActivity; the returned Unbinder releases the views bound
 * for that target.
 */
final public class EditBasicDataActivity_ViewBinder implements b<EditBasicDataActivity> {
  @Override
  public Unbinder bind(Finder finder, EditBasicDataActivity target, Object source) {
    return new EditBasicDataActivity_ViewBinding<>(target, finder, source);
  }
}
