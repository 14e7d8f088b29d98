/*
 * Returns a new AppAlbumActivity_ViewBinding for the target. Its constructor binds the views at
 * once, and the returned Unbinder releases them.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppAlbumActivity$$ViewBinder implements ViewBinder<AppAlbumActivity> {
  @Override public Unbinder bind(Finder finder, AppAlbumActivity target, Object source) {
    return new AppAlbumActivity_ViewBinding<>(target, finder, source);
  }
}
