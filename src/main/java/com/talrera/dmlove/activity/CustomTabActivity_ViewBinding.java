/*
 * Binds the views of a CustomTabActivity layout to that activity's fields, and routes taps on the
 * back row and the tab list to its onClick. The constructor looks up each required view by id and
 * keeps the two clickable views. This lets unbind later detach their listeners and clear every
 * bound field. unbind works once per binding; a second call throws.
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

public class CustomTabActivity_ViewBinding<T extends CustomTabActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener that the constructor sets on this view.
   */
  private View llBackView;

  private View rvTabsView;

  public CustomTabActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the id, so a layout
    // change fails when the screen binds.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    llBackView = view;
    // DebouncingOnClickListener ignores further taps until the first has been handled, so a double
    // tap gives a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.rv_tabs, "field 'rvTabs' and method 'onClick'");
    target.rvTabs = finder.castView(view, R.id.rv_tabs, "field 'rvTabs'");
    rvTabsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEditTag = finder.findRequiredViewAsType(source, R.id.tv_edit_tag, "field 'tvEditTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.rvTabs = null;
    target.tvEditTag = null;

    // The listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and would keep the activity reachable from its views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rvTabsView.setOnClickListener(null);
    rvTabsView = null;

    this.target = null;
  }
}
