/*
 * Binds MainActivity's fragmentMain field to the fragment_main LinearLayout when ButterKnife binds
 * the activity, and clears it again on unbind.
 */
package com.talrera.dmlove.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.fragmentMain = finder.findRequiredViewAsType(source, R.id.fragment_main, "field 'fragmentMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this guard rejects a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fragmentMain = null;

      this.target = null;
    }
  }
}
