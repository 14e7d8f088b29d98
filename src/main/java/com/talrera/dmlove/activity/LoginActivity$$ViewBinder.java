/*
 * Connects LoginActivity's annotated fields and handler methods to the views of its layout through
 * ButterKnife. bind creates an InnerUnbinder, and its constructor does all the work: it looks up
 * each required view by id, stores it in the target's field, and attaches a click listener or
 * TextWatcher that forwards to the matching target method. The unbinder keeps its own references
 * to every view that got a listener, so unbind can detach those same listeners and null both its
 * own fields and the target's. unbind works once per binding; a second call throws.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * The returned object is what the caller keeps in order to undo the binding later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Only views that received a listener are kept here, so unbind can detach it; tv_head and
     * iv_touxiang have no listener and no such field.
     */
    private View llBackView;

    private TextWatcher etPhoneTextWatcher;

    private View etPhoneView;

    private TextWatcher etPwdTextWatcher;

    private View etPwdView;

    private View tvLoginView;

    private View tvFindPwdView;

    private View tvWxView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is missing from the layout, and the description string is
      // what appears in that failure message.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'back'");
      target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
      llBackView = view;
      // DebouncingOnClickListener routes clicks through doClick and suppresses rapid repeat
      // clicks, so back() is not run twice for a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
      target.tv_head = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
      view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'onTextChanged'");
      target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
      etPhoneView = view;
      // Only onTextChanged forwards, matching the TEXT_CHANGED callback on the target; the watcher
      // is held in a field because removeTextChangedListener needs the same instance.
      etPhoneTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable p0) {
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onTextChanged(p0, p1, p2, p3);
        }
      };
      ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
      view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd' and method 'afterTextChanged2'");
      target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
      etPwdView = view;
      // For the password field only afterTextChanged forwards, so the target receives the
      // resulting Editable rather than the change range.
      etPwdTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged2(p0);
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
      };
      ((TextView) view).addTextChangedListener(etPwdTextWatcher);
      // Bound without a listener, so it is only cast to CircleImageView and never tracked for
      // unbinding.
      target.iv_touxiang = finder.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", CircleImageView.class);
      view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'login'");
      target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
      tvLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.login();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_find_pwd, "field 'tv_find_pwd' and method 'onClick'");
      target.tv_find_pwd = finder.castView(view, R.id.tv_find_pwd, "field 'tv_find_pwd'");
      tvFindPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_wx, "field 'tv_wx' and method 'wxLogin'");
      target.tv_wx = finder.castView(view, R.id.tv_wx, "field 'tv_wx'");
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
      // A second unbind fails here rather than reaching the already-nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Target fields are cleared first so the activity holds no views after unbinding.
      target.ll_back = null;
      target.tv_head = null;
      target.et_phone = null;
      target.et_pwd = null;
      target.iv_touxiang = null;
      target.tv_login = null;
      target.tv_find_pwd = null;
      target.tv_wx = null;

      // Listeners are removed from the views themselves so the views stop calling into the
      // activity even if something else still holds them.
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

      this.target = null;
    }
  }
}
