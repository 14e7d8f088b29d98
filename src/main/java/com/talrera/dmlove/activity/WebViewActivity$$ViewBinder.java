/*
 * Binds the activity's view fields to views found in a source layout and sends clicks on the
 * close, share and back containers to the activity's onClick. bind hands off to InnerUnbinder,
 * whose constructor does every lookup; each lookup is required, so a missing id makes binding
 * fail. The unbinder keeps the three clickable views so that unbind can detach their listeners.
 * unbind then clears the target's fields, and a second unbind throws.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class WebViewActivity$$ViewBinder<T extends com.talrera.dmlove.activity.WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the constructor, so either every field is bound or an exception is thrown
    // before any Unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talrera.dmlove.activity.WebViewActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View llCloseView;

    private View llShareView;

    private View llBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
      // Found first as a plain View so that the same reference can be cast into the target field
      // and also given a listener.
      view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onClick'");
      target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
      llCloseView = view;
      // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
      target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
      llShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // tvHead gets no click handler, so the unbinder keeps no View reference for it.
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A non-null target means the views are bound; a second unbind therefore throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWebView = null;
      target.llClose = null;
      target.llShare = null;
      target.llBack = null;
      target.tvHead = null;

      llCloseView.setOnClickListener(null);
      llCloseView = null;
      llShareView.setOnClickListener(null);
      llShareView = null;
      llBackView.setOnClickListener(null);
      llBackView = null;

      // Cleared last so that the guard above trips on any later call.
      this.target = null;
    }
  }
}
