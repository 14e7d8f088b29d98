/*
 * Looks up the input setting views through the Finder, casts them into the target's fields and
 * attaches click forwarding; unbind undoes this once and throws on a second call.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.ClickAction;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

/**
 * Binds the input setting screen. The back row and the send button call onClick; etName is bound
 * without a text watcher.
 */
public class InputSettingActivity_ViewBinding<T extends InputSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are saved because unbind nulls the target's fields before it removes
   * their listeners.
   */
  private View llBackViewRef;

  private View tvSendViewRef;

  public InputSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackViewRef = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendViewRef = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vLine is looked up without a cast, so it stays a plain View; a missing v_line id still
    // throws, because the lookup is required.
    target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, which is what makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.etName = null;
    target.tvSend = null;
    target.vLine = null;

    llBackViewRef.setOnClickListener(null);
    llBackViewRef = null;
    tvSendViewRef.setOnClickListener(null);
    tvSendViewRef = null;

    this.target = null;
  }
}
