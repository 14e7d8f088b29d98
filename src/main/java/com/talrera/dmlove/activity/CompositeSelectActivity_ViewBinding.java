/*
 * Binds a CompositeSelectActivity's back button, title and two ListViews to its fields, and wires
 * only the back button for clicks. unbind nulls the four fields, removes that one listener and
 * clears the target, so a second call throws.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

public class CompositeSelectActivity_ViewBinding<T extends CompositeSelectActivity> implements Unbinder {
  protected T target;

  private View llBackClickView;

  public CompositeSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's onClick takes no arguments.
        // Any click here can only come from ll_back.
        target.onClick();
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    // Both lists are bound as plain fields. Any item-click handling for them is not set up in this
    // binding.
    target.lvMain = finder.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
    target.lvMore = finder.findRequiredViewAsType(source, R.id.lv_more, "field 'lvMore'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.lvMain = null;
    target.lvMore = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;

    this.target = null;
  }
}
