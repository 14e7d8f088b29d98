/*
 * Binds LikeActivity's views and back click through Butter Knife. bind returns an InnerUnbinder
 * whose constructor looks up ll_back, tv_head and rv in the source with required lookups, which
 * throw if a view is missing. It stores each view in the activity's field and gives ll_back a
 * debouncing click listener that calls the activity's onClick. unbind reverses this: it nulls the
 * three fields, detaches the listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class LikeActivity$$ViewBinder<T extends LikeActivity> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LikeActivity> implements Unbinder {
    protected T target;

    private View llBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      this.llBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View clickedView) {
          target.onClick();
        }
      });
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.llBack = null;
      this.target.tvHead = null;
      this.target.rv = null;
      this.llBackView.setOnClickListener(null);
      this.llBackView = null;
      this.target = null;
    }
  }
}
