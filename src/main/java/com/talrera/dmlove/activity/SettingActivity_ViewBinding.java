/*
 * Binds SettingActivity's header and settings rows to fields. Clicks on the back area and on the
 * update, logout, feedback and evaluate rows all go to the single onClick(View), which tells them
 * apart by the clicked view. Each clickable view is kept so unbind can remove its listener; unbind
 * nulls the fields and throws if called a second time.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here so unbind can detach it even after the activity's own field
   * is set to null.
   */
  private View llBackView;

  private View rlUpdateView;

  private View tvLoginOutView;

  private View rlFeedbackView;

  private View rlEvaluateView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The clicked view p0 is passed through unchanged, so onClick must check its id to decide the
    // action.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header is only assigned and has no click handler.
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onClick'");
    target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = finder.castView(view, R.id.tv_login_out, "field 'tvLoginOut'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onClick'");
    target.rlEvaluate = finder.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'");
    rlEvaluateView = view;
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
    // Returns the same IllegalStateException on a repeat call, instead of failing on the listener
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.rlUpdate = null;
    target.tvLoginOut = null;
    target.rlFeedback = null;
    target.rlEvaluate = null;

    // Detaching the listeners stops the views from calling into the activity after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlEvaluateView.setOnClickListener(null);
    rlEvaluateView = null;

    // Clearing target last is what turns any later unbind into the exception above.
    this.target = null;
  }
}
