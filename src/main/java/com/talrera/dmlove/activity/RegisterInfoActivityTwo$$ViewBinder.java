/*
 * Connects RegisterInfoActivityTwo's annotated fields to views in its layout and routes six
 * clickable views to its onClick through small forwarding listener classes. bind creates an
 * InnerUnbinder whose constructor does every lookup and listener assignment at once, and unbind
 * later reverses both. The views that received listeners are also kept privately, so unbind can
 * detach them after the activity's fields are nulled.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class RegisterInfoActivityTwo$$ViewBinder<T extends RegisterInfoActivityTwo> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in this constructor, so the returned object already holds the listener
    // views and is the one that must later be asked to unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Tracks one binding of one target; target also serves as the bound flag, since it is null only
   * after unbind has run.
   */
  protected static class InnerUnbinder<T extends RegisterInfoActivityTwo> implements Unbinder {
    protected T target;

    /**
     * These six references keep each view that was given a click listener, so unbind can remove
     * that listener.
     */
    private View llBackView;

    private View rlCompanyView;

    private View llJobView;

    private View rlJobYearsView;

    private View rlMaxEducationView;

    private View tvCommitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception whose message includes the description text when the
      // id is absent, so a layout missing any id stops binding at that view; the found view is
      // then cast into the field, remembered and given a forwarding listener.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      view.setOnClickListener(new RegisterInfoTwoBackClickListener(this, target));
      // Views without a click handler are found and type-checked in one call and are not kept
      // privately, because unbind only has to null them on the target.
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      target.tvRightPreview = finder.findRequiredViewAsType(source, R.id.tv_right_preview, "field 'tvRightPreview'", TextView.class);
      target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onClick'");
      target.rlCompany = finder.castView(view, R.id.rl_company, "field 'rlCompany'");
      rlCompanyView = view;
      view.setOnClickListener(new CompanyClickListener(this, target));
      target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
      // The rl_job view goes into the field named llJob, which the activity declares as a
      // RelativeLayout.
      view = finder.findRequiredView(source, R.id.rl_job, "field 'llJob' and method 'onClick'");
      target.llJob = finder.castView(view, R.id.rl_job, "field 'llJob'");
      llJobView = view;
      view.setOnClickListener(new JobClickListener(this, target));
      target.tvJobYears = finder.findRequiredViewAsType(source, R.id.tv_job_years, "field 'tvJobYears'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_job_years, "field 'rlJobYears' and method 'onClick'");
      target.rlJobYears = finder.castView(view, R.id.rl_job_years, "field 'rlJobYears'");
      rlJobYearsView = view;
      view.setOnClickListener(new JobYearsClickListener(this, target));
      target.tvMaxEducation = finder.findRequiredViewAsType(source, R.id.tv_max_education, "field 'tvMaxEducation'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_max_education, "field 'rlMaxEducation' and method 'onClick'");
      target.rlMaxEducation = finder.castView(view, R.id.rl_max_education, "field 'rlMaxEducation'");
      rlMaxEducationView = view;
      view.setOnClickListener(new MaxEducationClickListener(this, target));
      view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
      target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
      tvCommitView = view;
      view.setOnClickListener(new CommitClickListener(this, target));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here rather than reaching the already-nulled view references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llBack = null;
      target.tvHead = null;
      target.tvRightPreview = null;
      target.tvCompany = null;
      target.rlCompany = null;
      target.tvJob = null;
      target.llJob = null;
      target.tvJobYears = null;
      target.rlJobYears = null;
      target.tvMaxEducation = null;
      target.rlMaxEducation = null;
      target.tvCommit = null;

      // Detaching each listener cuts the path from the view back to the activity before the
      // reference itself is dropped.
      llBackView.setOnClickListener(null);
      llBackView = null;
      rlCompanyView.setOnClickListener(null);
      rlCompanyView = null;
      llJobView.setOnClickListener(null);
      llJobView = null;
      rlJobYearsView.setOnClickListener(null);
      rlJobYearsView = null;
      rlMaxEducationView.setOnClickListener(null);
      rlMaxEducationView = null;
      tvCommitView.setOnClickListener(null);
      tvCommitView = null;

      this.target = null;
    }
  }
}
