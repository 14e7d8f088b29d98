/*
 * Connects RegisterInfoActivity's views to its fields and handlers. The constructor looks up each
 * required view by id, assigns it to the activity field, and attaches listeners that forward to
 * afterTextChanged, clickMale, clickFemale, upload and register. The views that carry listeners
 * are kept in private fields, so unbind can detach exactly those listeners. unbind clears every
 * field and listener and works only once; a second call throws IllegalStateException.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class RegisterInfoActivity_ViewBinding<T extends RegisterInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this to allow only one
   * unbind.
   */
  protected T target;

  private View etNameView;

  /**
   * Kept so unbind can remove this same watcher instance from the text field.
   */
  private TextWatcher etNameTextWatcher;

  private View ivMaleView;

  private View ivFemaleView;

  private View ivTouxiangView;

  private View tvRegisterView;

  public RegisterInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_head = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    // A required lookup fails with this description when the layout lacks the id, naming both the
    // field and the handler that depend on it.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name' and method 'afterTextChanged'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    etNameView = view;
    // Only afterTextChanged forwards to the activity, so the handler sees the full text after each
    // edit, never the partial change.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view = finder.findRequiredView(source, R.id.iv_male, "field 'iv_male' and method 'clickMale'");
    target.iv_male = finder.castView(view, R.id.iv_male, "field 'iv_male'");
    ivMaleView = view;
    // The debouncing listener suppresses a click that follows another in quick succession, so a
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMale();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_female, "field 'iv_female' and method 'clickFemale'");
    target.iv_female = finder.castView(view, R.id.iv_female, "field 'iv_female'");
    ivFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFemale();
      }
    });
    // The two labels are only assigned; they carry no listener, so unbind just nulls them.
    target.tv_male = finder.findRequiredViewAsType(source, R.id.tv_male, "field 'tv_male'", TextView.class);
    target.tv_female = finder.findRequiredViewAsType(source, R.id.tv_female, "field 'tv_female'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang' and method 'upload'");
    target.iv_touxiang = finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    ivTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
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
    // Guards against a second unbind, which would otherwise fail on the listener views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_back = null;
    target.tv_head = null;
    target.et_name = null;
    target.iv_male = null;
    target.iv_female = null;
    target.tv_male = null;
    target.tv_female = null;
    target.iv_touxiang = null;
    target.tv_register = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    ivMaleView.setOnClickListener(null);
    ivMaleView = null;
    ivFemaleView.setOnClickListener(null);
    ivFemaleView = null;
    ivTouxiangView.setOnClickListener(null);
    ivTouxiangView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;

    this.target = null;
  }
}
