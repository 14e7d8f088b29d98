/*
 * Binds SimpleSelectActivity's back row, title and list views and sends back-row clicks to its
 * no-argument onClick. The InnerUnbinder constructor does every lookup, and unbind nulls the three
 * fields, detaches the back listener and clears target, throwing if it is called again.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class SimpleSelectActivity$$ViewBinder<T extends SimpleSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SimpleSelectActivity> implements Unbinder {
    protected T target;

    private View llBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      // Only the back view is kept, since it alone has a listener that unbind must detach.
      llBackView = view;
      view.setOnClickListener(new SimpleSelectBackClickListener(this, target));
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this unbinder was already used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llBack = null;
      target.tvHead = null;
      target.rv = null;

      llBackView.setOnClickListener(null);
      llBackView = null;

      this.target = null;
    }
  }
}
