/*
 * Butter Knife binding for LikeActivity. It binds the back row, the header text and the
 * RecyclerView, and routes back-row clicks through a debouncing listener to onClick. unbind clears
 * the three fields and that listener, and throws if called a second time.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class LikeActivity_ViewBinding<T extends LikeActivity> implements Unbinder {
  protected T target;

  private View llBackView;

  public LikeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // LikeActivity.onClick takes no view, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    // Cast to RecyclerView; a view of another type under R.id.rv makes the bind fail.
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.rv = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
