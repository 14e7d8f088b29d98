/*
 * Wires the fragment's views into its fields and routes taps on four of them to its onClick, then
 * undoes all of it on request. bind creates an InnerUnbinder, whose constructor does every lookup
 * through the Finder against the given source. The returned Unbinder is the handle for clearing.
 * Each clickable view is also kept in a private field so unbind can remove its listener after the
 * target's fields are nulled. unbind works once per bind; a second call throws because target is
 * cleared at its end.
 */
package com.talrera.dmlove.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class IdentityCertificationFragment$$ViewBinder<T extends IdentityCertificationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The finder and source decide where views are looked up. The caller must keep the returned
    // object to unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IdentityCertificationFragment> implements Unbinder {
    /**
     * This field and the next three hold the clickable views, so unbind can still detach their
     * listeners after the matching target fields have been set to null.
     */
    private View llBackView;

    private View ivClearHeadView;

    private View ivRecentenlyPicView;

    private View tvConfirmCommitView;

    /**
     * Non-null from construction until unbind. Its null state is how unbind detects and rejects a
     * repeated call.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails instead of returning null when the id is absent. The description
      // names both the field and the method, so the failure message shows what needed the view.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      // DebouncingOnClickListener drops rapid repeat taps. It hands the tapped view to onClick,
      // whose switch on getId picks the action, and the same pattern repeats for the other three
      // clickable views.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler use findRequiredViewAsType, which finds and casts the view in
      // one step.
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_clear_head, "field 'ivClearHead' and method 'onClick'");
      target.ivClearHead = finder.castView(view, R.id.iv_clear_head, "field 'ivClearHead'");
      ivClearHeadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_recentenly_pic, "field 'ivRecentenlyPic' and method 'onClick'");
      target.ivRecentenlyPic = finder.castView(view, R.id.iv_recentenly_pic, "field 'ivRecentenlyPic'");
      ivRecentenlyPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm_commit, "field 'tvConfirmCommit' and method 'onClick'");
      target.tvConfirmCommit = finder.castView(view, R.id.tv_confirm_commit, "field 'tvConfirmCommit'");
      tvConfirmCommitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlInstructionForIdentity = finder.findRequiredViewAsType(source, R.id.rl_instruction_for_identity, "field 'rlInstructionForIdentity'", RelativeLayout.class);
      target.tvFirstDesc = finder.findRequiredViewAsType(source, R.id.tv_first_desc, "field 'tvFirstDesc'", TextView.class);
      target.tvSecondDesc = finder.findRequiredViewAsType(source, R.id.tv_second_desc, "field 'tvSecondDesc'", TextView.class);
      target.tvInsturction = finder.findRequiredViewAsType(source, R.id.tv_insturction, "field 'tvInsturction'", TextView.class);
      target.tvInstruction1 = finder.findRequiredViewAsType(source, R.id.tv_instruction1, "field 'tvInstruction1'", TextView.class);
      target.tvInstruction2 = finder.findRequiredViewAsType(source, R.id.tv_instruction2, "field 'tvInstruction2'", TextView.class);
      target.tvCover1 = finder.findRequiredViewAsType(source, R.id.tv_cover1, "field 'tvCover1'", TextView.class);
      target.tvCover2 = finder.findRequiredViewAsType(source, R.id.tv_cover2, "field 'tvCover2'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of this method, so a second call lands here and throws instead
      // of touching the views again.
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
      target.tvCover1 = null;
      target.tvCover2 = null;

      // Removing the listeners drops the anonymous classes' captured reference to target, so the
      // views no longer keep the fragment reachable.
      llBackView.setOnClickListener(null);
      llBackView = null;
      ivClearHeadView.setOnClickListener(null);
      ivClearHeadView = null;
      ivRecentenlyPicView.setOnClickListener(null);
      ivRecentenlyPicView = null;
      tvConfirmCommitView.setOnClickListener(null);
      tvConfirmCommitView = null;

      // Cleared last; from here on the guard above rejects any further call.
      this.target = null;
    }
  }
}
