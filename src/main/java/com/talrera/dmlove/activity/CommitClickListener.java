/*
 * Forwards a click on the commit view to RegisterInfoActivityTwo.onClick, which picks its branch
 * from the view id; the debouncing base class drops a click arriving right after another.
 */
package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitClickListener extends DebouncingOnClickListener {
  private final RegisterInfoActivityTwo$$ViewBinder.InnerUnbinder unbinder;
  private final RegisterInfoActivityTwo target;

  CommitClickListener(RegisterInfoActivityTwo$$ViewBinder.InnerUnbinder unbinder,
      RegisterInfoActivityTwo target) {
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
