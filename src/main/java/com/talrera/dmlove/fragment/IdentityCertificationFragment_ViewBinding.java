/*
 * Fills IdentityCertificationFragment's view fields from a layout source and sends clicks on four
 * of those views to the fragment's one onClick method. The constructor looks up each view by id
 * and casts it to the field's declared type. For each clickable view it also keeps a private
 * reference for later cleanup. The binding holds the same four clickable views as the
 * head-certification screen, plus five text views. unbind nulls every field, removes the listeners
 * and then drops the target, so a binding can be released only once.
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

public class IdentityCertificationFragment_ViewBinding<T extends IdentityCertificationFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how it detects a repeated call.
   */
  protected T target;

  /**
   * This field and the three below it exist only so unbind can remove the click listeners it set
   * up.
   */
  private View llBackView;

  private View ivClearHeadView;

  private View ivRecentenlyPicView;

  private View tvConfirmCommitView;

  public IdentityCertificationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the view is missing, or castView finds a type other than LinearLayout, Butter Knife fails
    // with an error that includes this description.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing wrapper stops a rapid second tap. Every clickable view goes to the same
    // onClick, so the fragment must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // These five text views are only looked up and cast. They get no listener, so unbind only has
    // to null their fields.
    target.tvFirstDesc = finder.findRequiredViewAsType(source, R.id.tv_first_desc, "field 'tvFirstDesc'", TextView.class);
    target.tvSecondDesc = finder.findRequiredViewAsType(source, R.id.tv_second_desc, "field 'tvSecondDesc'", TextView.class);
    target.tvInsturction = finder.findRequiredViewAsType(source, R.id.tv_insturction, "field 'tvInsturction'", TextView.class);
    target.tvInstruction1 = finder.findRequiredViewAsType(source, R.id.tv_instruction1, "field 'tvInstruction1'", TextView.class);
    target.tvInstruction2 = finder.findRequiredViewAsType(source, R.id.tv_instruction2, "field 'tvInstruction2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call fails here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llBack = null;
    target.tvHead = null;
    target.ivClearHead = null;
    target.ivRecentenlyPic = null;
    target.tvConfirmCommit = null;
    target.rlInstructionForIdentity = null;
    target.tvFirstDesc = null;
    target.tvSecondDesc = null;
    target.tvInsturction = null;
    target.tvInstruction1 = null;
    target.tvInstruction2 = null;

    // The listeners capture target, so they are detached first. Otherwise a view that outlives the
    // binding would still reach the fragment.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivClearHeadView.setOnClickListener(null);
    ivClearHeadView = null;
    ivRecentenlyPicView.setOnClickListener(null);
    ivRecentenlyPicView = null;
    tvConfirmCommitView.setOnClickListener(null);
    tvConfirmCommitView = null;

    // Nulling this last is what marks the binding as released for the check above.
    this.target = null;
  }
}
