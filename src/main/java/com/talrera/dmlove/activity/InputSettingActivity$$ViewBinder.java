/*
 * Binds InputSettingActivity's view fields and click handlers. bind builds an InnerUnbinder whose
 * constructor looks up each view by id, stores it in the activity's field and wires back and send
 * taps to onClick. The unbinder keeps the two clickable views so unbind can detach their
 * listeners, then clears every field and the target.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class InputSettingActivity$$ViewBinder<T extends InputSettingActivity> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends InputSettingActivity> implements Unbinder {
    protected T target;

    private View llBackView;

    private View tvSendView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from the layout, and the quoted text names
      // the field and method in that error.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      view.setOnClickListener(new BackClickListener(this, target));
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
      target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
      tvSendView = view;
      view.setOnClickListener(new SendClickListener(this, target));
      target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // views already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llBack = null;
      target.tvHead = null;
      target.etName = null;
      target.tvSend = null;
      target.vLine = null;

      llBackView.setOnClickListener(null);
      llBackView = null;
      tvSendView.setOnClickListener(null);
      tvSendView = null;

      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }
}
