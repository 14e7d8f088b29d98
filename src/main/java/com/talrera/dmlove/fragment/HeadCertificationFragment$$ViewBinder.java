/*
 * Binds HeadCertificationFragment's views: for each bound id it looks up the view in the source,
 * casts it into the matching fragment field and, for the four clickable ids, installs a listener
 * that forwards to target.onClick. The InnerUnbinder returned by bind keeps the target and the
 * clickable views so unbind can clear the fields and listeners; unbinding twice throws.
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

public class HeadCertificationFragment$$ViewBinder<T extends com.talrera.dmlove.fragment.HeadCertificationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind, plus the four views given click listeners so those listeners
   * can be removed later.
   */
  protected static class InnerUnbinder<T extends com.talrera.dmlove.fragment.HeadCertificationFragment> implements Unbinder {
    protected T target;

    private View llBackView;

    private View ivClearHeadView;

    private View ivRecentenlyPicView;

    private View tvConfirmCommitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an exception if the id is absent from the source; the text
      // names the field and method for that message.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      // DebouncingOnClickListener drops a further click that arrives before the previous one has
      // been dispatched, so a double tap triggers onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without click handlers are looked up and type-checked in one call and are not kept
      // here.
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
      target.tvCover1 = finder.findRequiredViewAsType(source, R.id.tv_cover1, "field 'tvCover1'", TextView.class);
      target.tvCover2 = finder.findRequiredViewAsType(source, R.id.tv_cover2, "field 'tvCover2'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is null only after a previous unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llBack = null;
      target.tvHead = null;
      target.ivClearHead = null;
      target.ivRecentenlyPic = null;
      target.tvConfirmCommit = null;
      target.rlInstructionForIdentity = null;
      target.tvCover1 = null;
      target.tvCover2 = null;

      // The listeners capture target, so clearing them stops the views from holding a reference to
      // the fragment.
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
}
