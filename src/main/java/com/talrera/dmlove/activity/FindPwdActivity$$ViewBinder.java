package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FindPwdActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindPwdActivity> implements Unbinder {
    protected T target;

    private View view2131558548;

    private View view2131558509;

    private TextWatcher view2131558509TextWatcher;

    private View view2131558511;

    private TextWatcher view2131558511TextWatcher;

    private View view2131558512;

    private View view2131558514;

    private TextWatcher view2131558514TextWatcher;

    private View view2131558515;

    private View view2131558519;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ll_xieyi = finder.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
      target.tv_head = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'back'");
      target.ll_back = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'll_back'");
      view2131558548 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'afterTextChanged1'");
      target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
      view2131558509 = view;
      view2131558509TextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int before) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged1(p0);
        }
      };
      ((TextView) view).addTextChangedListener(view2131558509TextWatcher);
      view = finder.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterTextChanged2'");
      target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");
      view2131558511 = view;
      view2131558511TextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int before) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged2(p0);
        }
      };
      ((TextView) view).addTextChangedListener(view2131558511TextWatcher);
      view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'getCode'");
      target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
      view2131558512 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getCode();
        }
      });
      view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd' and method 'afterTextChanged3'");
      target.et_pwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
      view2131558514 = view;
      view2131558514TextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int before) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged3(p0);
        }
      };
      ((TextView) view).addTextChangedListener(view2131558514TextWatcher);
      view = finder.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'close'");
      target.iv_eye = (ImageView) finder.castView(view, R.id.iv_eye, "field 'iv_eye'");
      view2131558515 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.close();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'register'");
      target.tv_register = (TextView) finder.castView(view, R.id.tv_register, "field 'tv_register'");
      view2131558519 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_xieyi = null;
      target.tv_head = null;
      target.ll_back = null;
      target.et_phone = null;
      target.et_code = null;
      target.tv_code = null;
      target.et_pwd = null;
      target.iv_eye = null;
      target.tv_register = null;

      view2131558548.setOnClickListener(null);
      view2131558548 = null;
      ((TextView) view2131558509).removeTextChangedListener(view2131558509TextWatcher);
      view2131558509TextWatcher = null;
      view2131558509 = null;
      ((TextView) view2131558511).removeTextChangedListener(view2131558511TextWatcher);
      view2131558511TextWatcher = null;
      view2131558511 = null;
      view2131558512.setOnClickListener(null);
      view2131558512 = null;
      ((TextView) view2131558514).removeTextChangedListener(view2131558514TextWatcher);
      view2131558514TextWatcher = null;
      view2131558514 = null;
      view2131558515.setOnClickListener(null);
      view2131558515 = null;
      view2131558519.setOnClickListener(null);
      view2131558519 = null;

      this.target = null;
    }
  }
}
