/*
 * Binds a BasicDataActivity's header and its three profile rows (name, age, company location) to
 * fields, and sends their clicks to one onClick method. Each row has an arrow image, a value text
 * and a RelativeLayout container, and only the container and the back button get click listeners.
 * The constructor records those four clickable views so that unbind can detach their listeners
 * after nulling all eleven activity fields. unbind then clears the target, so a second call
 * throws.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

public class BasicDataActivity_ViewBinding<T extends BasicDataActivity> implements Unbinder {
  protected T target;

  /**
   * One field per view with a click listener. unbind needs them to call setOnClickListener(null)
   * on the same view objects.
   */
  private View llBackClickView;
  private View rlNameClickView;
  private View rlAgeClickView;
  private View rlCompanyLocationClickView;

  public BasicDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every click listener in this class calls the same target.onClick, so the activity must tell
    // views apart by the View it receives.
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
    target.ivArrowName = finder.findRequiredViewAsType(source, R.id.iv_arrow_name, "field 'ivArrowName'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The whole row takes the click, not its arrow or text child. Those children are bound only as
    // fields.
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onClick'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivArrowAge = finder.findRequiredViewAsType(source, R.id.iv_arrow_age, "field 'ivArrowAge'", ImageView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_age, "field 'rlAge' and method 'onClick'");
    target.rlAge = finder.castView(view, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    rlAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCompanyLocation = finder.findRequiredViewAsType(source, R.id.iv_company_location, "field 'ivCompanyLocation'", ImageView.class);
    target.tvCompanyLocation = finder.findRequiredViewAsType(source, R.id.tv_company_location, "field 'tvCompanyLocation'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_company_location, "field 'rlCompanyLocation' and method 'onClick'");
    target.rlCompanyLocation = finder.castView(view, R.id.rl_company_location, "field 'rlCompanyLocation'", RelativeLayout.class);
    rlCompanyLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check must run before any field is touched. After a first unbind the click-view fields
    // are null and the calls below would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.ivArrowName = null;
    target.tvName = null;
    target.rlName = null;
    target.ivArrowAge = null;
    target.tvAge = null;
    target.rlAge = null;
    target.ivCompanyLocation = null;
    target.tvCompanyLocation = null;
    target.rlCompanyLocation = null;

    // Listeners are removed after the activity fields are nulled. This still works because the
    // views are reached through this binding's own references.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    rlNameClickView.setOnClickListener(null);
    rlNameClickView = null;
    rlAgeClickView.setOnClickListener(null);
    rlAgeClickView = null;
    rlCompanyLocationClickView.setOnClickListener(null);
    rlCompanyLocationClickView = null;

    this.target = null;
  }
}
