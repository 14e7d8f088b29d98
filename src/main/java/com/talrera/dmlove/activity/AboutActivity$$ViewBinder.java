/*
 * Connects AboutActivity's annotated fields and its click handler to the layout. bind creates an
 * InnerUnbinder, whose constructor looks up each required view by id, stores it in the activity's
 * field, and gives the three clickable views a debouncing listener that forwards to onClick. The
 * clickable views are kept in this object so that unbind can later null the activity's fields and
 * detach those listeners. bind must come before unbind, and unbind may run only once.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View rlStatementView;

    private View tvXieyiView;

    private View llBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the layout, and the description string
      // names the field and the method in that error.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      // The listener holds the activity, so unbind must clear it to release the activity.
      // Forwards clicks on ll_back to AboutActivity.onClick. DebouncingOnClickListener drops rapid
      // repeated clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Plain text views get no listener, so only their fields are set and no reference to them is
      // kept here.
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
      target.tvStatement = finder.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvStatement'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_statement, "field 'rlStatement' and method 'onClick'");
      target.rlStatement = finder.castView(view, R.id.rl_statement, "field 'rlStatement'");
      rlStatementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onClick'");
      target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
      tvXieyiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llBack = null;
      target.tvHead = null;
      target.tvVersion = null;
      target.tvStatement = null;
      target.rlStatement = null;
      target.tvXieyi = null;

      llBackView.setOnClickListener(null);
      llBackView = null;
      rlStatementView.setOnClickListener(null);
      rlStatementView = null;
      tvXieyiView.setOnClickListener(null);
      tvXieyiView = null;

      this.target = null;
    }
  }
}
