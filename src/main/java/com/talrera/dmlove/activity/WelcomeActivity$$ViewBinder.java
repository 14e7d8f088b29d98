/*
 * Binds WelcomeActivity's views into its fields and sends clicks on the register and login text
 * views to its onClick method, then undoes all of it on unbind. bind creates an InnerUnbinder, and
 * its constructor runs every lookup against the given source. The two clickable views are kept so
 * their listeners can be detached later. unbind may run only once per binding; a second call
 * throws because target has already been cleared.
 */
package com.talrera.dmlove.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target,finder,source);
  }

  protected static class InnerUnbinder<T extends WelcomeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, because the target's tvRegister field is
     * set to null first.
     */
    private View tvRegisterView;

    private View tvLoginView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups fail with the quoted field description when the id is missing from the
      // layout or the view has another type.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
      target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
      tvRegisterView = view;
      // DebouncingOnClickListener drops repeat clicks that arrive before the previous one's frame
      // ends, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
      target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
      tvLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llGuideGroup = finder.findRequiredViewAsType(source, R.id.ll_guide_group, "field 'llGuideGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.tvRegister = null;
      target.tvLogin = null;
      target.llGuideGroup = null;

      // Listeners are detached from the kept views so they no longer hold the target activity.
      tvRegisterView.setOnClickListener(null);
      tvRegisterView = null;
      tvLoginView.setOnClickListener(null);
      tvLoginView = null;

      this.target = null;
    }
  }
}
