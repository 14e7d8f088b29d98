/*
 * Connects an EditBasicDataActivity to the views of its layout and sends their clicks back into
 * it. The constructor looks up each view by resource id in source through the Finder and stores it
 * in the matching field of target. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. Those clickable views are kept in
 * private fields so that unbind can detach the listeners later. unbind may run only once after
 * construction; it clears the target's fields, then the listeners, then its own references.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

public class EditBasicDataActivity_ViewBinding<T extends EditBasicDataActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that it is being called a second time.
   */
  protected T target;

  /**
   * Each ...ViewRef field holds a view that received a click listener. unbind nulls the matching
   * target field first, so without this copy it could no longer reach the view to remove the
   * listener.
   */
  private View llBackViewRef;
  private View tvHeadViewRef;
  private View llMyUsuallyLocationViewRef;
  private View llBasicDataHeadViewRef;
  private View rvMyTagsViewRef;
  private View rlCHeadViewRef;
  private View rlCJobViewRef;
  private View rlCIdentityViewRef;
  private View ivOpenAlbumViewRef;
  private View llMyTagViewRef;

  /**
   * source is whatever the Finder can search, such as an activity or a root view. Every lookup is
   * required: if an id is absent from the layout, findRequiredView throws, and the quoted text
   * naming the field and method goes into that error message. Binding stops at the first failure,
   * so fields assigned before it keep their values and later ones stay unset.
   */
  public EditBasicDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every clickable view: findRequiredView assigns it, it is cast into the target
    // field, and it is copied into that view's ViewRef field before the listener is attached.
    View view;
    // findRequiredViewAsType does lookup and cast in one call, for views that need a field but no
    // listener.
    target.tvRightPreview = finder.findRequiredViewAsType(source, R.id.tv_right_preview, "field 'tvRightPreview'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView is called here without a class argument, so the view's type comes from the declared
    // type of target.llBack through generic inference.
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    llBackViewRef = view;
    // The anonymous listener captures target, so the activity stays reachable from the view for as
    // long as the listener remains attached; unbind removes it for that reason.
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views in this class end up in the same onClick(View), so the passed
        // view is the only thing that tells the sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onClick'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    tvHeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display views such as the nick, sex, age and location widgets get no listener, so they have
    // no ViewRef field and unbind only nulls their target field.
    target.tvNick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvConstellation = finder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.ivLocation = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivRightArrow = finder.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.rlMyBaseInfo = finder.findRequiredViewAsType(source, R.id.rl_my_base_info, "field 'rlMyBaseInfo'", RelativeLayout.class);
    target.tvUsual1 = finder.findRequiredViewAsType(source, R.id.tv_usual1, "field 'tvUsual1'", TextView.class);
    target.tvUsual2 = finder.findRequiredViewAsType(source, R.id.tv_usual2, "field 'tvUsual2'", TextView.class);
    target.tvUsual3 = finder.findRequiredViewAsType(source, R.id.tv_usual3, "field 'tvUsual3'", TextView.class);
    target.llOffenPlace = finder.findRequiredViewAsType(source, R.id.ll_offen_place, "field 'llOffenPlace'", LinearLayout.class);
    target.tvUsualHints = finder.findRequiredViewAsType(source, R.id.tv_usual_hints, "field 'tvUsualHints'", TextView.class);
    target.ivUsuallLocationArrow = finder.findRequiredViewAsType(source, R.id.iv_usuall_location_arrow, "field 'ivUsuallLocationArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_my_usually_location, "field 'llMyUsuallyLocation' and method 'onClick'");
    target.llMyUsuallyLocation = finder.castView(view, R.id.ll_my_usually_location, "field 'llMyUsuallyLocation'");
    llMyUsuallyLocationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_basic_data_head, "field 'llBasicDataHead' and method 'onClick'");
    target.llBasicDataHead = finder.castView(view, R.id.ll_basic_data_head, "field 'llBasicDataHead'");
    llBasicDataHeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMyPersonalInfo = finder.findRequiredViewAsType(source, R.id.rv_my_personal_info, "field 'rvMyPersonalInfo'", RecyclerView.class);
    // This listener is set on the RecyclerView itself, not on its items.
    view = finder.findRequiredView(source, R.id.rv_my_tags, "field 'rvMyTags' and method 'onClick'");
    target.rvMyTags = finder.castView(view, R.id.rv_my_tags, "field 'rvMyTags'");
    rvMyTagsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCHead = finder.findRequiredViewAsType(source, R.id.iv_c_head, "field 'ivCHead'", ImageView.class);
    target.tvCHead = finder.findRequiredViewAsType(source, R.id.tv_c_head, "field 'tvCHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_c_head, "field 'rlCHead' and method 'onClick'");
    target.rlCHead = finder.castView(view, R.id.rl_c_head, "field 'rlCHead'");
    rlCHeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCJob = finder.findRequiredViewAsType(source, R.id.iv_c_job, "field 'ivCJob'", ImageView.class);
    target.textView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_c_job, "field 'rlCJob' and method 'onClick'");
    target.rlCJob = finder.castView(view, R.id.rl_c_job, "field 'rlCJob'");
    rlCJobViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCIdentity = finder.findRequiredViewAsType(source, R.id.iv_c_identity, "field 'ivCIdentity'", ImageView.class);
    target.tvCIdentity = finder.findRequiredViewAsType(source, R.id.tv_c_identity, "field 'tvCIdentity'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_c_identity, "field 'rlCIdentity' and method 'onClick'");
    target.rlCIdentity = finder.castView(view, R.id.rl_c_identity, "field 'rlCIdentity'");
    rlCIdentityViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMyEditTag = finder.findRequiredViewAsType(source, R.id.rv_my_edit_tag, "field 'rvMyEditTag'", RecyclerView.class);
    target.ivHomeHead = finder.findRequiredViewAsType(source, R.id.iv_home_head, "field 'ivHomeHead'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_open_album, "field 'ivOpenAlbum' and method 'onClick'");
    target.ivOpenAlbum = finder.castView(view, R.id.iv_open_album, "field 'ivOpenAlbum'");
    ivOpenAlbumViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_tag, "field 'llMyTag' and method 'onClick'");
    target.llMyTag = finder.castView(view, R.id.ll_my_tag, "field 'llMyTag'");
    llMyTagViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: target fields to null, then listeners off the saved
   * views, then this.target to null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, because the last step of the first call cleared
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the target's references to the views. The views themselves are
    // not changed in this step.
    target.tvRightPreview = null;
    target.llBack = null;
    target.tvHead = null;
    target.tvNick = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.ivRightArrow = null;
    target.rlMyBaseInfo = null;
    target.tvUsual1 = null;
    target.tvUsual2 = null;
    target.tvUsual3 = null;
    target.llOffenPlace = null;
    target.tvUsualHints = null;
    target.ivUsuallLocationArrow = null;
    target.llMyUsuallyLocation = null;
    target.llBasicDataHead = null;
    target.rvMyPersonalInfo = null;
    target.rvMyTags = null;
    target.ivCHead = null;
    target.tvCHead = null;
    target.rlCHead = null;
    target.ivCJob = null;
    target.textView2 = null;
    target.rlCJob = null;
    target.ivCIdentity = null;
    target.tvCIdentity = null;
    target.rlCIdentity = null;
    target.rvMyEditTag = null;
    target.ivHomeHead = null;
    target.ivOpenAlbum = null;
    target.llMyTag = null;

    // setOnClickListener(null) releases the listener that captured target, and the ViewRef is then
    // nulled so this binding stops holding the view as well. These calls assume the constructor
    // completed, since that is where each ViewRef was set.
    llBackViewRef.setOnClickListener(null);
    llBackViewRef = null;
    tvHeadViewRef.setOnClickListener(null);
    tvHeadViewRef = null;
    llMyUsuallyLocationViewRef.setOnClickListener(null);
    llMyUsuallyLocationViewRef = null;
    llBasicDataHeadViewRef.setOnClickListener(null);
    llBasicDataHeadViewRef = null;
    rvMyTagsViewRef.setOnClickListener(null);
    rvMyTagsViewRef = null;
    rlCHeadViewRef.setOnClickListener(null);
    rlCHeadViewRef = null;
    rlCJobViewRef.setOnClickListener(null);
    rlCJobViewRef = null;
    rlCIdentityViewRef.setOnClickListener(null);
    rlCIdentityViewRef = null;
    ivOpenAlbumViewRef.setOnClickListener(null);
    ivOpenAlbumViewRef = null;
    llMyTagViewRef.setOnClickListener(null);
    llMyTagViewRef = null;

    // Cleared last so that the check at the top catches a repeated unbind.
    this.target = null;
  }
}
