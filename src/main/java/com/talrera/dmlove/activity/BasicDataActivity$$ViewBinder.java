/*
 * Connects BasicDataActivity's view fields to its layout and undoes that link on request. bind
 * creates an InnerUnbinder, whose constructor looks up each view by id, stores it on the target
 * and attaches click listeners to the back, name, age and company-location views. Each listener
 * forwards the click to target.onClick. The unbinder keeps its own references to those four
 * clickable views so that unbind can detach their listeners. It then clears every target field,
 * and it can be used only once.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class BasicDataActivity$$ViewBinder<T extends BasicDataActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bindings for one target; target stays non-null until unbind.
   */
  protected static class InnerUnbinder<T extends BasicDataActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View llBackView;
    private View rlNameView;
    private View rlAgeView;
    private View rlCompanyLocationView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if the id is missing from the layout; the description string names the field and
      // method in that error.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      // The debouncing listener drops further clicks until the main thread re-enables clicking, so
      // a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Looks up the view and casts it to TextView, failing with the description if either step
      // fails.
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      target.ivArrowName = finder.findRequiredViewAsType(source, R.id.iv_arrow_name, "field 'ivArrowName'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onClick'");
      target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
      rlNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivArrowAge = finder.findRequiredViewAsType(source, R.id.iv_arrow_age, "field 'ivArrowAge'", ImageView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_age, "field 'rlAge' and method 'onClick'");
      target.rlAge = finder.castView(view, R.id.rl_age, "field 'rlAge'");
      rlAgeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivCompanyLocation = finder.findRequiredViewAsType(source, R.id.iv_company_location, "field 'ivCompanyLocation'", ImageView.class);
      target.tvCompanyLocation = finder.findRequiredViewAsType(source, R.id.tv_company_location, "field 'tvCompanyLocation'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_company_location, "field 'rlCompanyLocation' and method 'onClick'");
      target.rlCompanyLocation = finder.castView(view, R.id.rl_company_location, "field 'rlCompanyLocation'");
      rlCompanyLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Bound as a plain View, so no cast is checked.
      target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws because target was cleared the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llBack = null;
      target.tvHead = null;
      target.ivArrowName = null;
      target.tvName = null;
      target.rlName = null;
      target.ivArrowAge = null;
      target.tvAge = null;
      target.rlAge = null;
      target.ivCompanyLocation = null;
      target.tvCompanyLocation = null;
      target.rlCompanyLocation = null;
      target.vLine = null;

      // Listeners are removed before the references are dropped so the views no longer call into
      // the activity.
      llBackView.setOnClickListener(null);
      llBackView = null;
      rlNameView.setOnClickListener(null);
      rlNameView = null;
      rlAgeView.setOnClickListener(null);
      rlAgeView = null;
      rlCompanyLocationView.setOnClickListener(null);
      rlCompanyLocationView = null;

      // Clearing target makes this unbinder one-shot.
      this.target = null;
    }
  }
}
