/*
 * ButterKnife binder for JobCertificationOneActivity: each bind call builds a new
 * JobCertificationOneActivity_ViewBinding from target, finder and source, which the caller later
 * uses to unbind.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple binder implementation.
 */
public final class JobCertificationOneActivity$$ViewBinder implements ViewBinder<JobCertificationOneActivity> {
  @Override public Unbinder bind(Finder finder, JobCertificationOneActivity target, Object source) {
    return new JobCertificationOneActivity_ViewBinding<>(target, finder, source);
  }
}
