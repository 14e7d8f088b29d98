/*
 * Gives Butter Knife its ViewBinder entry point for MessageFragment: bind passes the finder,
 * fragment and source to a new MessageFragment_ViewBinding.
 */
package com.talrera.dmlove.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageFragment_ViewBinder implements ViewBinder<MessageFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageFragment target, Object source) {
    return new MessageFragment_ViewBinding<>(target, finder, source);
  }
}
