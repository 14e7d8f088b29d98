package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

/**
 * Binds the activity's views and click listeners by id; InnerUnbinder holds the references so they
 * can be released.
 */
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
     * Views that got click listeners are kept so unbind can remove the listeners.
     */
    private View view2131558548;
    private View view2131558577;
    private View view2131558579;
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      // findRequiredView fails when the id is absent from the layout, so every bound id must exist
      // in it.
      View backView = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = ((LinearLayout)finder.castView(backView, R.id.ll_back, "field 'llBack'"));
      this.view2131558548 = backView;
      // All three clickable views route to the same onClick, which switches on the view id.
      backView.setOnClickListener(new JobCertficationActivity$$ViewBinder$InnerUnbinder$1(this, target));
      target.tvHead = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class));
      View uploadImageView = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
      target.ivUpload = ((ImageView)finder.castView(uploadImageView, R.id.iv_upload, "field 'ivUpload'"));
      this.view2131558577 = uploadImageView;
      uploadImageView.setOnClickListener(new JobCertficationActivity$$ViewBinder$InnerUnbinder$2(this, target));
      View uploadTextView = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
      target.tvUpload = ((TextView)finder.castView(uploadTextView, R.id.tv_upload, "field 'tvUpload'"));
      this.view2131558579 = uploadTextView;
      uploadTextView.setOnClickListener(new JobCertficationActivity$$ViewBinder$InnerUnbinder$3(this, target));
      target.tvCover = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class));
    }

    /**
     * Clears the fields and listeners so views are not held after unbinding; calling it twice
     * throws.
     */
    public void unbind()
    {
      Object boundTarget = this.target;
      // target is nulled at the end, so this check detects a second unbind.
      if (boundTarget == null)
        throw new IllegalStateException("Bindings already cleared.");
      ((JobCertficationActivity)boundTarget).llBack = null;
      ((JobCertficationActivity)boundTarget).tvHead = null;
      ((JobCertficationActivity)boundTarget).ivUpload = null;
      ((JobCertficationActivity)boundTarget).tvUpload = null;
      ((JobCertficationActivity)boundTarget).tvCover = null;
      this.view2131558548.setOnClickListener(null);
      this.view2131558548 = null;
      this.view2131558577.setOnClickListener(null);
      this.view2131558577 = null;
      this.view2131558579.setOnClickListener(null);
      this.view2131558579 = null;
      this.target = null;
    }
  }
}
