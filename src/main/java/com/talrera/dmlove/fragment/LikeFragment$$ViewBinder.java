/*
 * Connects a LikeFragment to its layout. bind returns an InnerUnbinder whose constructor finds the
 * required RecyclerView by id and writes it into the fragment's rvLikeList field, and whose unbind
 * clears that field and then forgets the target.
 */
package com.talrera.dmlove.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class LikeFragment$$ViewBinder<T extends LikeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LikeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvLikeList = finder.findRequiredViewAsType(source, R.id.rv_like_list, "field 'rvLikeList'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second call on the same unbinder always lands here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvLikeList = null;

      this.target = null;
    }
  }
}
