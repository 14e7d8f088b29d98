/*
 * Fills MessageBaseFragment's two radio buttons, their group and a MyViewPager container from a
 * layout source. No views here get click listeners, so unbind only nulls the fields and the
 * target.
 */
package com.talrera.dmlove.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;
import com.talrera.dmlove.view.MyViewPager;

public class MessageBaseFragment_ViewBinding<T extends MessageBaseFragment> implements Unbinder {
  protected T target;

  /**
   * target is not final here because no listener captures it.
   */
  public MessageBaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rbMsg = finder.findRequiredViewAsType(source, R.id.rb_msg, "field 'rbMsg'", RadioButton.class);
    target.rbBothLike = finder.findRequiredViewAsType(source, R.id.rb_both_like, "field 'rbBothLike'", RadioButton.class);
    target.rgMsg = finder.findRequiredViewAsType(source, R.id.rg_msg, "field 'rgMsg'", RadioGroup.class);
    target.msgFragmentContainer = finder.findRequiredViewAsType(source, R.id.msg_fragment_container, "field 'msgFragmentContainer'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rbMsg = null;
    target.rbBothLike = null;
    target.rgMsg = null;
    target.msgFragmentContainer = null;

    this.target = null;
  }
}
