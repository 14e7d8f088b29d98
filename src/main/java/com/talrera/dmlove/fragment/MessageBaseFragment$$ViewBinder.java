/*
 * Attaches a MessageBaseFragment to its layout. InnerUnbinder's constructor finds four required
 * views by id, two RadioButtons, the RadioGroup and the MyViewPager, and writes them into the
 * fragment's fields. unbind nulls the same four fields and forgets the target.
 */
package com.talrera.dmlove.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;
import com.talrera.dmlove.view.MyViewPager;

public class MessageBaseFragment$$ViewBinder<T extends MessageBaseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageBaseFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when a view is missing or has a different type, so the layout
      // must contain all four ids with these classes.
      target.rbMsg = finder.findRequiredViewAsType(source, R.id.rb_msg, "field 'rbMsg'", RadioButton.class);
      target.rbBothLike = finder.findRequiredViewAsType(source, R.id.rb_both_like, "field 'rbBothLike'", RadioButton.class);
      target.rgMsg = finder.findRequiredViewAsType(source, R.id.rg_msg, "field 'rgMsg'", RadioGroup.class);
      target.msgFragmentContainer = finder.findRequiredViewAsType(source, R.id.msg_fragment_container, "field 'msgFragmentContainer'", MyViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Throws when called again, because the first call clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbMsg = null;
      target.rbBothLike = null;
      target.rgMsg = null;
      target.msgFragmentContainer = null;

      this.target = null;
    }
  }
}
