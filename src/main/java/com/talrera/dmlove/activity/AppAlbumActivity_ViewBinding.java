/*
 * Binds an AppAlbumActivity's back button, title text and album RecyclerView to its fields. It
 * forwards back-button clicks to the activity's onClick. unbind nulls those fields, detaches the
 * listener and clears the target, so a repeated call throws.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

public class AppAlbumActivity_ViewBinding<T extends AppAlbumActivity> implements Unbinder {
  protected T target;

  private View llBackClickView;

  /**
   * Only ll_back gets a listener. The title and RecyclerView are plain field assignments that
   * unbind just nulls.
   */
  public AppAlbumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.rvAlbum = finder.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.rvAlbum = null;

    // ll_back is the single view with a click listener, so it is the only listener that has to be
    // removed here.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;

    this.target = null;
  }
}
