/*
 * Butter Knife binding for JobCertificationOneActivity. The constructor finds six required views,
 * stores them in the activity and routes clicks on five of them to its single onClick through
 * debouncing listeners. unbind clears the fields, detaches those listeners and may run only once.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class JobCertificationOneActivity_ViewBinding<T extends JobCertificationOneActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to refuse a second call.
   */
  protected T target;

  /**
   * The clickable views are kept separately so unbind can still remove their listeners after the
   * activity's fields are cleared.
   */
  private View llBackView;

  private View tvCompanyView;

  private View tvJobView;

  private View tvGetJobView;

  private View tvUploadView;

  public JobCertificationOneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with this description, which names the field
    // and the click method.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    llBackView = view;
    // DebouncingOnClickListener passes the click on to doClick, which forwards the clicked view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header gets no listener, so no separate reference to it is kept.
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob' and method 'onClick'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    tvJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_job, "field 'tvGetJob' and method 'onClick'");
    target.tvGetJob = finder.castView(view, R.id.tv_get_job, "field 'tvGetJob'");
    tvGetJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
    tvUploadView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvGetJob = null;
    target.tvUpload = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvJobView.setOnClickListener(null);
    tvJobView = null;
    tvGetJobView.setOnClickListener(null);
    tvGetJobView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;

    // Nulling target last makes any later unbind throw.
    this.target = null;
  }
}
