/*
 * ButterKnife binder for JobCertficationTwoActivity: each bind call builds a new
 * JobCertficationTwoActivity_ViewBinding from target, finder and source, which the caller later
 * uses to unbind.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple binder implementation.
 */
public final class JobCertficationTwoActivity$$ViewBinder implements ViewBinder<JobCertficationTwoActivity> {
  @Override public Unbinder bind(Finder finder, JobCertficationTwoActivity target, Object source) {
    return new JobCertficationTwoActivity_ViewBinding<>(target, finder, source);
  }
}
