/*
 * Fills HeadCertificationFragment's view fields from a layout source and sends clicks on four of
 * those views to the fragment's one onClick method. The constructor looks up each view by id and
 * casts it to the field's type. For each clickable view it also keeps a private reference, so
 * unbind can later remove that view's listener. unbind clears everything and then drops the
 * target, so it works once per binding.
 */
package com.talrera.dmlove.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class HeadCertificationFragment_ViewBinding<T extends HeadCertificationFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how it detects a second call.
   */
  protected T target;

  /**
   * This field and the three below it exist only so unbind can remove the click listeners.
   */
  private View llBackView;

  private View ivClearHeadView;

  private View ivRecentenlyPicView;

  private View tvConfirmCommitView;

  public HeadCertificationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Butter Knife puts the description string into its error when the view is missing. castView
    // then checks that the view really is a LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // All four listeners call the same target.onClick, so the fragment has to tell the views apart
    // by v. The debouncing wrapper stops a fast double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only display content are found and cast in one step, with no listener and no
    // private reference.
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_clear_head, "field 'ivClearHead' and method 'onClick'");
    target.ivClearHead = finder.castView(view, R.id.iv_clear_head, "field 'ivClearHead'", ImageView.class);
    ivClearHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recentenly_pic, "field 'ivRecentenlyPic' and method 'onClick'");
    target.ivRecentenlyPic = finder.castView(view, R.id.iv_recentenly_pic, "field 'ivRecentenlyPic'", ImageView.class);
    ivRecentenlyPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm_commit, "field 'tvConfirmCommit' and method 'onClick'");
    target.tvConfirmCommit = finder.castView(view, R.id.tv_confirm_commit, "field 'tvConfirmCommit'", TextView.class);
    tvConfirmCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlInstructionForIdentity = finder.findRequiredViewAsType(source, R.id.rl_instruction_for_identity, "field 'rlInstructionForIdentity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llBack = null;
    target.tvHead = null;
    target.ivClearHead = null;
    target.ivRecentenlyPic = null;
    target.tvConfirmCommit = null;
    target.rlInstructionForIdentity = null;

    // Each listener holds target, so the listeners are removed before the view references are
    // dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivClearHeadView.setOnClickListener(null);
    ivClearHeadView = null;
    ivRecentenlyPicView.setOnClickListener(null);
    ivRecentenlyPicView = null;
    tvConfirmCommitView.setOnClickListener(null);
    tvConfirmCommitView = null;

    this.target = null;
  }
}
