/*
 * Wires SimpleSelectActivity's back row, header text and list to views found by id in source, and
 * sends a debounced tap on the back row to the activity's no-argument onClick. The constructor
 * does all the binding at once. unbind nulls those fields and detaches the listener, and may run
 * only once.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class SimpleSelectActivity_ViewBinding<T extends SimpleSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.llBack so unbind can still detach the listener from this view after the
   * activity's field is nulled.
   */
  private View llBackView;

  public SimpleSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here, before it reaches the views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.rv = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
