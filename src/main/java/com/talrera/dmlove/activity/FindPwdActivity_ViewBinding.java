/*
 * Wires a FindPwdActivity to its layout. The constructor finds each view by id and casts it into
 * the target's field, then attaches handlers. Clicks on ll_back, tv_code, iv_eye and tv_register
 * call back, getCode, close and register. Edits in et_phone, et_code and et_pwd go to
 * afterTextChanged1, 2 and 3 respectively. Each view with a handler is saved in a private field,
 * and so is each watcher, so unbind can remove them; unbind may run only once, and a second call
 * throws.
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
import butterknife.internal.ClickAction;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> implements Unbinder {
  protected T target;

  private View llBackViewRef;
  private View etPhoneViewRef;
  /**
   * The watcher fields keep the exact instances passed to addTextChangedListener; unbind must pass
   * the same object to removeTextChangedListener for the removal to take effect.
   */
  private TextWatcher etPhoneWatcher;
  private View etCodeViewRef;
  private TextWatcher etCodeWatcher;
  private View tvCodeViewRef;
  private View etPwdViewRef;
  private TextWatcher etPwdWatcher;
  private View ivEyeViewRef;
  private View tvRegisterViewRef;

  /**
   * Order matters only on failure: findRequiredView throws at the first missing id, so fields
   * bound before it keep their values and later ones are never set.
   */
  public FindPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_head = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackViewRef = view;
    // These click handlers call methods with no arguments, so the clicked view p0 is discarded;
    // each clickable view has its own method instead of one shared onClick.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'afterTextChanged1'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'", EditText.class);
    etPhoneViewRef = view;
    // Only afterTextChanged is forwarded, with the Editable holding the field's current text. The
    // numbered suffix ties each watcher to one field; for example, an edit in et_code reaches
    // afterTextChanged2 and no other method.
    etPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged1(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterTextChanged2'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'", EditText.class);
    etCodeViewRef = view;
    etCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeWatcher);
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'getCode'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeViewRef = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd' and method 'afterTextChanged3'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    etPwdViewRef = view;
    etPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged3(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPwdWatcher);
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'close'");
    target.iv_eye = finder.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeViewRef = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterViewRef = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_head = null;
    target.ll_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;
    target.et_pwd = null;
    target.iv_eye = null;
    target.tv_register = null;

    // Each removal goes through the saved view because the target's fields were nulled above. The
    // listeners are detached because the anonymous handlers capture target and would otherwise
    // keep the activity reachable from the views.
    llBackViewRef.setOnClickListener(null);
    llBackViewRef = null;
    ((TextView) etPhoneViewRef).removeTextChangedListener(etPhoneWatcher);
    etPhoneWatcher = null;
    etPhoneViewRef = null;
    ((TextView) etCodeViewRef).removeTextChangedListener(etCodeWatcher);
    etCodeWatcher = null;
    etCodeViewRef = null;
    tvCodeViewRef.setOnClickListener(null);
    tvCodeViewRef = null;
    ((TextView) etPwdViewRef).removeTextChangedListener(etPwdWatcher);
    etPwdWatcher = null;
    etPwdViewRef = null;
    ivEyeViewRef.setOnClickListener(null);
    ivEyeViewRef = null;
    tvRegisterViewRef.setOnClickListener(null);
    tvRegisterViewRef = null;

    this.target = null;
  }
}
