/*
 * Binds JobCertficationActivity's five views from a layout source through a Finder and wires three
 * of them (back bar, upload image, upload text) to the activity's onClick. bind only creates an
 * InnerUnbinder, whose constructor does every lookup and listener setup. The unbinder keeps the
 * three clickable views so unbind can detach their listeners later. unbind may run once: it nulls
 * the target's fields and its own references, and a second call throws because target is already
 * null.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

public class JobCertficationActivity$$ViewBinder<T extends JobCertficationActivity>
  implements ViewBinder<T>
{
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JobCertficationActivity>
    implements Unbinder
  {
    /**
     * Held only so unbind can remove the click listeners; the target's own fields are cleared
     * separately.
     */
    private View llBackView;
    private View ivUploadView;
    private View tvUploadView;
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      // The description string names the field and method so a missing view can be reported
      // clearly.
      View backView = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(backView, R.id.ll_back, "field 'llBack'");
      this.llBackView = backView;
      // All three clickable views route to the same onClick, which switches on the view id.
      // Click listener for the back view; DebouncingOnClickListener drops rapid repeat clicks before
      // forwarding to onClick.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // tvHead and tvCover get no listener, so they are looked up and cast in one step and not
      // kept for unbind.
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      View uploadImageView = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
      target.ivUpload = finder.castView(uploadImageView, R.id.iv_upload, "field 'ivUpload'");
      this.ivUploadView = uploadImageView;
      uploadImageView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      View uploadTextView = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
      target.tvUpload = finder.castView(uploadTextView, R.id.tv_upload, "field 'tvUpload'");
      this.tvUploadView = uploadTextView;
      uploadTextView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvCover = finder.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    }

    public void unbind()
    {
      T target = this.target;
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      target.llBack = null;
      target.tvHead = null;
      target.ivUpload = null;
      target.tvUpload = null;
      target.tvCover = null;
      // Listeners are removed before the references are dropped, so the views stop calling into
      // the released activity.
      this.llBackView.setOnClickListener(null);
      this.llBackView = null;
      this.ivUploadView.setOnClickListener(null);
      this.ivUploadView = null;
      this.tvUploadView.setOnClickListener(null);
      this.tvUploadView = null;
      this.target = null;
    }
  }
}
