/*
 * Connects the views of the activity's layout to the activity's fields and sends taps on five of
 * them to the activity's single onClick. bind creates an InnerUnbinder, whose constructor does
 * every lookup against the source through the Finder. It keeps the five clickable views so their
 * listeners can be removed later. unbind reverses this: it nulls every bound field on the target,
 * detaches the five listeners and drops its own target reference, so binding runs once per layout
 * and unbinding at most once after it.
 */
package com.talrera.dmlove.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;
import com.talrera.dmlove.view.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds no state of its own; each bind call returns a fresh InnerUnbinder that owns that binding's
 * state.
 */
public class OthersHomeActivity$$ViewBinder<T extends OthersHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clickable views between bind and unbind. target becomes null at the
   * end of unbind, and that null is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends OthersHomeActivity> implements Unbinder {
    protected T target;

    /**
     * The five fields ending in View keep the exact View instances that were given listeners, so
     * unbind can clear those listeners after the target's own fields are already nulled.
     */
    private View vpHeadView;

    private View ivToLikeView;

    private View ivOthersBackView;

    private View ivChatView;

    private View ivOthersReportView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView is used here instead of findRequiredViewAsType because the raw View is
      // needed both for the listener and for the stored reference. The description names the field
      // and the method, so a missing id reports both.
      view = finder.findRequiredView(source, R.id.vp, "field 'vpHead' and method 'onClick'");
      // castView converts to the field's declared type, ViewPager, which is inferred from the
      // assignment.
      target.vpHead = finder.castView(view, R.id.vp, "field 'vpHead'");
      vpHeadView = view;
      // Each clickable view gets its own debouncing listener that forwards to the one onClick, and
      // the activity tells the sources apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Plain fields are looked up and cast in one step; a missing id or a view of another class
      // stops binding with an exception that names the field.
      target.tvNick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
      target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      target.tvConstellation = finder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
      target.rlMyBaseInfo = finder.findRequiredViewAsType(source, R.id.rl_my_base_info, "field 'rlMyBaseInfo'", RelativeLayout.class);
      target.tvWhenOnline = finder.findRequiredViewAsType(source, R.id.tv_when_online, "field 'tvWhenOnline'", TextView.class);
      target.tvCellType = finder.findRequiredViewAsType(source, R.id.tv_cell_type, "field 'tvCellType'", TextView.class);
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
      target.llOffenPlace = finder.findRequiredViewAsType(source, R.id.ll_offen_place, "field 'llOffenPlace'", LinearLayout.class);
      target.llBasicDataHead = finder.findRequiredViewAsType(source, R.id.ll_basic_data_head, "field 'llBasicDataHead'", LinearLayout.class);
      target.tvMyInfo = finder.findRequiredViewAsType(source, R.id.tv_my_info, "field 'tvMyInfo'", TextView.class);
      target.rvMyPersonalInfo = finder.findRequiredViewAsType(source, R.id.rv_my_personal_info, "field 'rvMyPersonalInfo'", RecyclerView.class);
      target.tvMyCertification = finder.findRequiredViewAsType(source, R.id.tv_my_certification, "field 'tvMyCertification'", TextView.class);
      target.ivCHead = finder.findRequiredViewAsType(source, R.id.iv_c_head, "field 'ivCHead'", ImageView.class);
      target.tvCHead = finder.findRequiredViewAsType(source, R.id.tv_c_head, "field 'tvCHead'", TextView.class);
      target.rlCHead = finder.findRequiredViewAsType(source, R.id.rl_c_head, "field 'rlCHead'", RelativeLayout.class);
      target.ivCJob = finder.findRequiredViewAsType(source, R.id.iv_c_job, "field 'ivCJob'", ImageView.class);
      target.rlCJob = finder.findRequiredViewAsType(source, R.id.rl_c_job, "field 'rlCJob'", RelativeLayout.class);
      target.ivCIdentity = finder.findRequiredViewAsType(source, R.id.iv_c_identity, "field 'ivCIdentity'", ImageView.class);
      target.tvCIdentity = finder.findRequiredViewAsType(source, R.id.tv_c_identity, "field 'tvCIdentity'", TextView.class);
      target.rlCIdentity = finder.findRequiredViewAsType(source, R.id.rl_c_identity, "field 'rlCIdentity'", RelativeLayout.class);
      target.rvMyTags = finder.findRequiredViewAsType(source, R.id.tf_my_tags, "field 'rvMyTags'", TagFlowLayout.class);
      target.tvBrightDesc = finder.findRequiredViewAsType(source, R.id.tv_bright_desc, "field 'tvBrightDesc'", TextView.class);
      // Same pattern as vpHead: the back arrow's raw view is kept so unbind can clear its
      // listener.
      view = finder.findRequiredView(source, R.id.iv_others_back, "field 'ivOthersBack' and method 'onClick'");
      target.ivOthersBack = finder.castView(view, R.id.iv_others_back, "field 'ivOthersBack'");
      ivOthersBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llGuideGroup = finder.findRequiredViewAsType(source, R.id.ll_guide_group, "field 'llGuideGroup'", LinearLayout.class);
      // The like and chat buttons are bound the same way. The activity shows only one of the two
      // at a time, but both keep listeners.
      view = finder.findRequiredView(source, R.id.iv_to_like, "field 'ivToLike' and method 'onClick'");
      target.ivToLike = finder.castView(view, R.id.iv_to_like, "field 'ivToLike'");
      ivToLikeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onClick'");
      target.ivChat = finder.castView(view, R.id.iv_chat, "field 'ivChat'");
      ivChatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llMyInfo = finder.findRequiredViewAsType(source, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
      target.llMyBright = finder.findRequiredViewAsType(source, R.id.ll_my_bright, "field 'llMyBright'", LinearLayout.class);
      target.llMyTag = finder.findRequiredViewAsType(source, R.id.ll_my_tag, "field 'llMyTag'", LinearLayout.class);
      target.tvUsuall = finder.findRequiredViewAsType(source, R.id.tv_usuall, "field 'tvUsuall'", TextView.class);
      target.tvMyTags = finder.findRequiredViewAsType(source, R.id.tv_my_tags, "field 'tvMyTags'", TextView.class);
      target.textView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
      // ObservableScrollView is the app's own class; the activity later registers itself as its
      // scroll listener once header heights are known.
      target.obsv = finder.findRequiredViewAsType(source, R.id.obsv, "field 'obsv'", ObservableScrollView.class);
      target.rlOthersHead = finder.findRequiredViewAsType(source, R.id.rl_others_head, "field 'rlOthersHead'", RelativeLayout.class);
      target.tvHeadDot = finder.findRequiredViewAsType(source, R.id.tv_head_dot, "field 'tvHeadDot'", TextView.class);
      target.tvJobDot = finder.findRequiredViewAsType(source, R.id.tv_job_dot, "field 'tvJobDot'", TextView.class);
      target.tvIdentityDot = finder.findRequiredViewAsType(source, R.id.tv_identity_dot, "field 'tvIdentityDot'", TextView.class);
      // The report button is bound like the other clickable views, even though the activity hides
      // it on its own profile.
      view = finder.findRequiredView(source, R.id.iv_others_report, "field 'ivOthersReport' and method 'onClick'");
      target.ivOthersReport = finder.castView(view, R.id.iv_others_report, "field 'ivOthersReport'");
      ivOthersReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvBright = finder.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
      target.ivOthersLocation = finder.findRequiredViewAsType(source, R.id.iv_others_location, "field 'ivOthersLocation'", ImageView.class);
      target.tfOffenOthers = finder.findRequiredViewAsType(source, R.id.tf_offen_others, "field 'tfOffenOthers'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
      // Copies the field to a local so that the null check and the clearing use the same
      // reference.
      T target = this.target;
      // A second unbind throws because target is set to null as the last step below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field drops the activity's references to its views; any later use of
      // these fields in the activity throws a NullPointerException.
      target.vpHead = null;
      target.tvNick = null;
      target.ivSex = null;
      target.tvAge = null;
      target.tvConstellation = null;
      target.rlMyBaseInfo = null;
      target.tvWhenOnline = null;
      target.tvCellType = null;
      target.tvLocation = null;
      target.llOffenPlace = null;
      target.llBasicDataHead = null;
      target.tvMyInfo = null;
      target.rvMyPersonalInfo = null;
      target.tvMyCertification = null;
      target.ivCHead = null;
      target.tvCHead = null;
      target.rlCHead = null;
      target.ivCJob = null;
      target.rlCJob = null;
      target.ivCIdentity = null;
      target.tvCIdentity = null;
      target.rlCIdentity = null;
      target.rvMyTags = null;
      target.tvBrightDesc = null;
      target.ivOthersBack = null;
      target.llGuideGroup = null;
      target.ivToLike = null;
      target.ivChat = null;
      target.llMyInfo = null;
      target.llMyBright = null;
      target.llMyTag = null;
      target.tvUsuall = null;
      target.tvMyTags = null;
      target.textView2 = null;
      target.obsv = null;
      target.rlOthersHead = null;
      target.tvHeadDot = null;
      target.tvJobDot = null;
      target.tvIdentityDot = null;
      target.ivOthersReport = null;
      target.tvBright = null;
      target.ivOthersLocation = null;
      target.tfOffenOthers = null;

      // Listeners are cleared through the stored views, not through the target fields, because
      // those fields are already null at this point.
      vpHeadView.setOnClickListener(null);
      vpHeadView = null;
      ivOthersBackView.setOnClickListener(null);
      ivOthersBackView = null;
      ivChatView.setOnClickListener(null);
      ivChatView = null;
      ivOthersReportView.setOnClickListener(null);
      ivOthersReportView = null;
      ivToLikeView.setOnClickListener(null);
      ivToLikeView = null;

      // Marks this unbinder as spent, which the check at the top of unbind relies on.
      this.target = null;
    }
  }
}
