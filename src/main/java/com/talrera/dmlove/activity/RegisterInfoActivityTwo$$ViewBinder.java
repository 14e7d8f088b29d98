package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

/**
 * Binds the annotated views and click handlers of RegisterInfoActivityTwo; field names must match
 * the activity's fields.
 */
public class RegisterInfoActivityTwo$$ViewBinder<T extends RegisterInfoActivityTwo> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the clickable views so unbind can detach their listeners and release the activity.
   */
  protected static class InnerUnbinder<T extends RegisterInfoActivityTwo> implements Unbinder {
    protected T target;

    private View view2131558548;

    private View view2131558633;

    private View view2131558635;

    private View view2131558637;

    private View view2131558639;

    private View view2131558641;

    /**
     * Each findRequiredView call throws if its id is missing from the layout, so the layout must
     * contain every bound view.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only appears in the error message when the view is missing or of
      // the wrong type.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'llBack'");
      view2131558548 = view;
      view.setOnClickListener(new RegisterInfoTwoBackClickListener(this, target));
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      target.tvRightPreview = finder.findRequiredViewAsType(source, R.id.tv_right_preview, "field 'tvRightPreview'", TextView.class);
      target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onClick'");
      target.rlCompany = (RelativeLayout) finder.castView(view, R.id.rl_company, "field 'rlCompany'");
      view2131558633 = view;
      view.setOnClickListener(new CompanyClickListener(this, target));
      target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_job, "field 'llJob' and method 'onClick'");
      target.llJob = (RelativeLayout) finder.castView(view, R.id.rl_job, "field 'llJob'");
      view2131558635 = view;
      view.setOnClickListener(new JobClickListener(this, target));
      target.tvJobYears = finder.findRequiredViewAsType(source, R.id.tv_job_years, "field 'tvJobYears'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_job_years, "field 'rlJobYears' and method 'onClick'");
      target.rlJobYears = (RelativeLayout) finder.castView(view, R.id.rl_job_years, "field 'rlJobYears'");
      view2131558637 = view;
      view.setOnClickListener(new JobYearsClickListener(this, target));
      target.tvMaxEducation = finder.findRequiredViewAsType(source, R.id.tv_max_education, "field 'tvMaxEducation'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_max_education, "field 'rlMaxEducation' and method 'onClick'");
      target.rlMaxEducation = (RelativeLayout) finder.castView(view, R.id.rl_max_education, "field 'rlMaxEducation'");
      view2131558639 = view;
      view.setOnClickListener(new MaxEducationClickListener(this, target));
      view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
      target.tvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
      view2131558641 = view;
      view.setOnClickListener(new CommitClickListener(this, target));
    }

    /**
     * May be called only once; a second call throws because target has been cleared.
     */
    @Override
    public void unbind() {
      T target = this.target;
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

      // Listeners are removed so the views stop holding the listeners that reference the activity.
      view2131558548.setOnClickListener(null);
      view2131558548 = null;
      view2131558633.setOnClickListener(null);
      view2131558633 = null;
      view2131558635.setOnClickListener(null);
      view2131558635 = null;
      view2131558637.setOnClickListener(null);
      view2131558637 = null;
      view2131558639.setOnClickListener(null);
      view2131558639 = null;
      view2131558641.setOnClickListener(null);
      view2131558641 = null;

      // Clearing target marks the bindings as released for the check above.
      this.target = null;
    }
  }
}
