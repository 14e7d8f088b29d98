/*
 * Connects an AgeSettingActivity's views to its fields and sends clicks on three of them to the
 * activity's single onClick method. The constructor finds each view by resource id through the
 * Finder and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field, so unbind can detach the listener later. unbind undoes both steps: it nulls the
 * activity's view fields, removes the click listeners and drops the target. Because the target is
 * dropped, a second unbind call fails at its null check.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

public class AgeSettingActivity_ViewBinding<T extends AgeSettingActivity> implements Unbinder {
  protected T target;

  /**
   * These views are held here only so that unbind can remove their listeners. The activity's own
   * fields are nulled separately.
   */
  private View llBackClickView;
  private View tvAgeClickView;
  private View llAgeClickView;

  public AgeSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The Finder uses the description string to name the field and method when the view cannot be
    // found. The same view object is then cast, stored and given a listener.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onClick'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onClick'");
    target.llAge = finder.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    llAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvConstellation = finder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws here instead of
    // dereferencing the cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.tvAge = null;
    target.llAge = null;
    target.tvConstellation = null;
    target.vLine = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvAgeClickView.setOnClickListener(null);
    tvAgeClickView = null;
    llAgeClickView.setOnClickListener(null);
    llAgeClickView = null;

    this.target = null;
  }
}
