/*
 * Gives Butter Knife its ViewBinder entry point for MessageBaseFragment: bind passes the finder,
 * fragment and source to a new MessageBaseFragment_ViewBinding.
 */
package com.talrera.dmlove.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageBaseFragment_ViewBinder implements ViewBinder<MessageBaseFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageBaseFragment target, Object source) {
    return new MessageBaseFragment_ViewBinding<>(target, finder, source);
  }
}
