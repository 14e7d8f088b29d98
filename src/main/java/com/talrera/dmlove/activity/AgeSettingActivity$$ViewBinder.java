/*
 * Connects AgeSettingActivity's annotated fields and its click handler to the layout. The
 * InnerUnbinder constructor looks up six required views by id and stores them in the activity.
 * ll_back, tv_age and ll_age also get a debouncing listener that forwards to onClick, and those
 * three views are kept here so unbind can detach their listeners. unbind nulls the activity's
 * fields and this object's references, and a second call throws.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class AgeSettingActivity$$ViewBinder<T extends AgeSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AgeSettingActivity> implements Unbinder {
    protected T target;

    private View llBackView;

    private View tvAgeView;

    private View llAgeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      // The listener captures the activity, so the activity stays reachable from this view until
      // unbind sets the listener back to null.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onClick'");
      target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
      tvAgeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onClick'");
      target.llAge = finder.castView(view, R.id.ll_age, "field 'llAge'");
      llAgeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvConstellation = finder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
      // vLine is taken as a plain View with no cast, since the activity declares it as View.
      target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llBack = null;
      target.tvHead = null;
      target.tvAge = null;
      target.llAge = null;
      target.tvConstellation = null;
      target.vLine = null;

      llBackView.setOnClickListener(null);
      llBackView = null;
      // Clearing the listeners, not just the fields, is what drops the views' references to the
      // activity.
      tvAgeView.setOnClickListener(null);
      tvAgeView = null;
      llAgeView.setOnClickListener(null);
      llAgeView = null;

      // Nulling target last marks the binding as cleared, which the null check at the top of
      // unbind relies on.
      this.target = null;
    }
  }
}
