/*
 * Wires a HelpActivity to its layout: ll_back gets a click listener, while tv_head and the
 * RecyclerView rv are only bound to fields. The back view is kept privately so unbind can detach
 * its listener after clearing the target's fields. unbind throws if called twice.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.ClickAction;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  protected T target;

  private View llBackViewRef;

  public HelpActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackViewRef = view;
    // The handler calls the no-argument onClick, so the clicked view p0 is not passed on.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.rv = null;

    llBackViewRef.setOnClickListener(null);
    llBackViewRef = null;

    this.target = null;
  }
}
