package com.talrera.dmlove.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the submit text view; it forwards debounced clicks to onClick.
 */
class JobCertficationActivity$$ViewBinder$InnerUnbinder$3 extends DebouncingOnClickListener {
  final JobCertficationActivity$$ViewBinder.InnerUnbinder this$0;

  final JobCertficationActivity val$target;

  JobCertficationActivity$$ViewBinder$InnerUnbinder$3(JobCertficationActivity$$ViewBinder.InnerUnbinder unbinder, JobCertficationActivity activity) {
    super();
    this$0 = unbinder;
    val$target = activity;
  }

  public void doClick(View view) {
    val$target.onClick(view);
  }
}
