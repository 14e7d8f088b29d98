/*
 * Wires the login screen's views to a LoginActivity through Butterknife's Finder. The constructor
 * looks up each view by resource id, stores it in the activity's field, and attaches click or
 * text-change listeners that forward to activity methods; unbind() reverses all of that. Views
 * that carry a listener are also kept in private fields here so unbind() can detach exactly what
 * was attached. The constructor must run before unbind(), and unbind() works only once, since a
 * second call throws IllegalStateException.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind(); a null value is what marks the
   * bindings as already cleared.
   */
  protected T target;

  private View llBackView;

  private View etPhoneView;

  /**
   * Kept so unbind() can pass the same watcher instance to removeTextChangedListener, because a
   * newly built watcher would not match the one that was added.
   */
  private TextWatcher etPhoneTextWatcher;

  private View etPwdView;

  private TextWatcher etPwdTextWatcher;

  private View tvLoginView;

  private View tvFindPwdView;

  private View tvWxView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception quoting this description if the id is absent from
    // the source, and the text names both the field and its back() handler.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Each click accepted by the debouncing listener reaches doClick, which calls back() on the
    // activity; the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views with no listener are fetched and cast in one call and not remembered here, since
    // unbind() only has to null the activity's field for them.
    target.tv_head = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'afterTextChanged1'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'", EditText.class);
    etPhoneView = view;
    // Only afterTextChanged forwards the edited text to the activity; the other two callbacks do
    // nothing.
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
    // Same pattern as the phone field: the password field's watcher hands the finished text to
    // afterTextChanged2.
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd' and method 'afterTextChanged2'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'", EditText.class);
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
        target.afterTextChanged2(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    target.iv_touxiang = finder.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", CircleImageView.class);
    // The three buttons from here on each send their click to a no-argument activity method:
    // login(), onClick() and wxLogin().
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_pwd, "field 'tv_find_pwd' and method 'onClick'");
    target.tv_find_pwd = finder.castView(view, R.id.tv_find_pwd, "field 'tv_find_pwd'", TextView.class);
    tvFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'tv_wx' and method 'wxLogin'");
    target.tv_wx = finder.castView(view, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since every field below would already be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields first drops its references to the views, so code that reads
    // them afterwards sees null rather than a detached view.
    target.ll_back = null;
    target.tv_head = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.iv_touxiang = null;
    target.tv_login = null;
    target.tv_find_pwd = null;
    target.tv_wx = null;

    // Detaching listeners stops the views from calling into the target after unbinding; each
    // watcher must be removed using the same instance the constructor stored.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvFindPwdView.setOnClickListener(null);
    tvFindPwdView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;

    // Marks this binding as cleared so the guard above rejects any later call.
    this.target = null;
  }
}
