/*
 * Looks up UsualPlaceActivity's back row, header, place list and add icon in source by id and
 * stores them on the activity. The back row and the add icon both send debounced taps to the same
 * onClick(View), so the activity must tell them apart by the view's id. unbind clears the four
 * fields and both listeners, and throws if it runs twice.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class UsualPlaceActivity_ViewBinding<T extends UsualPlaceActivity> implements Unbinder {
  protected T target;

  /**
   * Both click views are held here so unbind can remove their listeners even after the target
   * fields are nulled.
   */
  private View llBackView;

  private View ivAddView;

  public UsualPlaceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // No class is passed, so castView takes its type from the target field it is assigned to.
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.rvUsualPlace = finder.findRequiredViewAsType(source, R.id.rv_usual_place, "field 'rvUsualPlace'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.rvUsualPlace = null;
    target.ivAdd = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;

    this.target = null;
  }
}
