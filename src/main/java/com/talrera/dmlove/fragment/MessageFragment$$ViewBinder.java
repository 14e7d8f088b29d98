/*
 * ButterKnife view binder for MessageFragment: bind hands off to InnerUnbinder, which finds the
 * rv_msg_list view in source, casts it to RecyclerView and stores it in target.rvMsgList. Calling
 * unbind clears that field and the stored target, so a second unbind throws.
 */
package com.talrera.dmlove.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class MessageFragment$$ViewBinder<T extends com.talrera.dmlove.fragment.MessageFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Simplify unbinding code.
   */
  protected static class InnerUnbinder<T extends com.talrera.dmlove.fragment.MessageFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is only used to describe the failure if the view is missing or of
      // the wrong type.
      target.rvMsgList = finder.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rvMsgList'", RecyclerView.class);
    }

    @Override public void unbind() {
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvMsgList = null;

      this.target = null;
    }
  }
}
