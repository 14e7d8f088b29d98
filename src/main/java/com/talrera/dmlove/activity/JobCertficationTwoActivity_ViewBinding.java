/*
 * Butter Knife binding for JobCertficationTwoActivity. The constructor looks up four required
 * views and stores them in the activity's fields. Clicks on the back row, the picture and the
 * submit text go to the activity's onClick through debouncing listeners. unbind reverses all of
 * this and may run only once.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class JobCertficationTwoActivity_ViewBinding<T extends JobCertficationTwoActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach their click listeners.
   */
  private View llBackView;

  private View ivUploadView;

  private View tvUploadView;

  public JobCertficationTwoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and the description names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    llBackView = view;
    // Every listener calls the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
    target.ivUpload = finder.castView(view, R.id.iv_upload, "field 'ivUpload'");
    ivUploadView = view;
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
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.ivUpload = null;
    target.tvUpload = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;

    this.target = null;
  }
}
