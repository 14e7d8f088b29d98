/*
 * Attaches FindPwdActivity's views and listeners. bind creates an InnerUnbinder whose constructor
 * looks up each view by id in source, stores it in the activity's field, and adds click listeners
 * or text watchers that call the activity's handler methods. The unbinder keeps its own references
 * to those views and watchers, so unbind can null the activity fields, remove each listener and
 * then release the target. Calling unbind a second time throws, because target is already null by
 * then.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

/**
 * Holds no state of its own, so each bind call returns an independent unbinder for the given
 * target.
 */
public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FindPwdActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound target and the exact views and watchers it attached, so unbind removes those
   * same listeners and no others.
   */
  protected static class InnerUnbinder<T extends FindPwdActivity> implements Unbinder {
    protected T target;

    /**
     * These view references are kept apart from the target's fields because unbind nulls the
     * target fields first and still needs the views afterwards to remove their listeners.
     */
    private View llBackView;

    private View etPhoneView;

    /**
     * The watcher instance is stored because removeTextChangedListener only removes the same
     * object that was added.
     */
    private TextWatcher etPhoneTextWatcher;

    private View etCodeView;

    private TextWatcher etCodeTextWatcher;

    private View tvCodeView;

    private View etPwdView;

    private TextWatcher etPwdTextWatcher;

    private View ivEyeView;

    private View tvRegisterView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws with the given description when the id is missing or has the
      // wrong type, so a layout without ll_xieyi stops binding here.
      target.ll_xieyi = finder.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
      target.tv_head = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
      // A view with both a field and a handler is looked up once as a plain View, cast into the
      // field, and then reused to attach the listener.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'back'");
      target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
      llBackView = view;
      // The debouncing listener suppresses rapid repeated clicks, so one tap on ll_back triggers
      // back() a single time.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'afterTextChanged1'");
      target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
      etPhoneView = view;
      // Only afterTextChanged forwards to the activity, which receives the whole edited text once
      // per change; the other two callbacks stay empty.
      etPhoneTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged1(p0);
        }
      };
      ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
      view = finder.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterTextChanged2'");
      target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
      etCodeView = view;
      etCodeTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged2(p0);
        }
      };
      ((TextView) view).addTextChangedListener(etCodeTextWatcher);
      // A click on tv_code goes to getCode, which validates the phone before requesting a code.
      view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'getCode'");
      target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
      tvCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getCode();
        }
      });
      view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd' and method 'afterTextChanged3'");
      target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
      etPwdView = view;
      etPwdTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged3(p0);
        }
      };
      ((TextView) view).addTextChangedListener(etPwdTextWatcher);
      // A click on iv_eye calls close, which switches the password field between masked and plain
      // text.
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
      // This guard makes unbind single-use, because target is set to null at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity's views be released even while this unbinder is still
      // referenced.
      target.ll_xieyi = null;
      target.tv_head = null;
      target.ll_back = null;
      target.et_phone = null;
      target.et_code = null;
      target.tv_code = null;
      target.et_pwd = null;
      target.iv_eye = null;
      target.tv_register = null;

      llBackView.setOnClickListener(null);
      llBackView = null;
      ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
      // Each watcher is removed before it is nulled; otherwise the edit text would keep calling
      // into the released activity.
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

      // Clearing target is what the guard at the top of unbind checks for.
      this.target = null;
    }
  }
}
