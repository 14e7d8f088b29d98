/*
 * Binds the registration screen of a RegisterActivity. The constructor finds each view by resource
 * id, assigns it to the activity's field and attaches a handler that forwards to an activity
 * method, while unbind() clears the fields, detaches every handler and drops the target. The
 * checkbox and the protocol row both call onClick(View) with the clicked view, so that one method
 * receives both and can tell them apart by its argument. The three text fields each forward
 * finished text to their own afterTextChanged1, 2 or 3. Each view with a listener is also stored
 * here so the listener can be removed later.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() completes; null means the bindings were already
   * cleared.
   */
  protected T target;

  private View cbView;

  private View llProtocolView;

  private View llBackView;

  private View etPhoneView;

  /**
   * Stored so removeTextChangedListener receives the identical watcher that was added; the code
   * and password watchers are kept for the same reason.
   */
  private TextWatcher etPhoneTextWatcher;

  private View etCodeView;

  private TextWatcher etCodeTextWatcher;

  private View tvCodeView;

  private View etPwdView;

  private TextWatcher etPwdTextWatcher;

  private View ivEyeView;

  private View tvRegisterView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The header has no listener, so only the activity field is set and no view is kept for
    // unbind().
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.cb, "field 'cb' and method 'onClick'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    cbView = view;
    // Unlike most handlers here, this one forwards the clicked view p0, so onClick can see that
    // the checkbox was the source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onClick'");
    target.llProtocol = finder.castView(view, R.id.ll_protocol, "field 'llProtocol'");
    llProtocolView = view;
    // Shares onClick(View) with the checkbox; a click on the row passes the row itself as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'afterTextChanged1'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    etPhoneView = view;
    // Only afterTextChanged forwards anything, so the activity receives the whole text after each
    // edit and nothing before or during it.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged1(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    // The verification-code field's watcher forwards to afterTextChanged2.
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterTextChanged2'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    etCodeView = view;
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged2(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    // The code button calls getCode() and passes no view argument.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'getCode'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The password field's watcher forwards to afterTextChanged3.
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd' and method 'afterTextChanged3'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    etPwdView = view;
    etPwdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged3(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    // A click on the eye icon goes to close().
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'close'");
    target.iv_eye = finder.castView(view, R.id.iv_eye, "field 'iv_eye'");
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails here rather than on a null view field further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All ten activity fields are cleared, including tvHead, which had no listener and so needs no
    // further cleanup.
    target.tvHead = null;
    target.cb = null;
    target.llProtocol = null;
    target.ll_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;
    target.et_pwd = null;
    target.iv_eye = null;
    target.tv_register = null;

    // Each click listener is replaced with null and each watcher is removed by the instance stored
    // at bind time, so none of them can call into the target after unbinding.
    cbView.setOnClickListener(null);
    cbView = null;
    llProtocolView.setOnClickListener(null);
    llProtocolView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;

    // Clearing the target last makes any further unbind() call hit the guard above.
    this.target = null;
  }
}
