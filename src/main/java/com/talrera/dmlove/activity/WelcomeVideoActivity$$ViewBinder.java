/*
 * Binds the player view by id into WelcomeVideoActivity.mVideoView and sets it back to null on
 * unbind; calling unbind a second time throws because target was already cleared.
 */
package com.talrera.dmlove.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class WelcomeVideoActivity$$ViewBinder<T extends WelcomeVideoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target,finder,source);
  }

  protected static class InnerUnbinder<T extends WelcomeVideoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The typed lookup casts to PLVideoView, and the quoted field name is used in the error if
      // the view is absent or of another type.
      target.mVideoView = finder.findRequiredViewAsType(source, R.id.VideoView, "field 'mVideoView'", PLVideoView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mVideoView = null;

      this.target = null;
    }
  }
}
