/*
 * Binds the profile screen of an OthersHomeActivity. The constructor fetches twenty-six views by
 * resource id into the activity's fields and gives only the ViewPager a click listener, which
 * forwards to onClick(). unbind() sets each of those fields back to null, removes that one
 * listener and drops the target. Because only vp has a listener, it is the only view this class
 * keeps its own reference to. A missing id makes the constructor throw before later fields are
 * assigned.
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
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;

public class OthersHomeActivity_ViewBinding<T extends OthersHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can clear the click listener set on the ViewPager.
   */
  private View vpView;

  public OthersHomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup description names both the field and the onClick handler, so a failure message
    // shows which binding needs this id.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp' and method 'onClick'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'", ViewPager.class);
    vpView = view;
    // Each click accepted by the debouncing listener calls the activity's no-argument onClick();
    // the clicked view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The remaining views need no listener, so each is found and cast to its declared type in a
    // single required call, with nothing kept here for unbind().
    target.tvNick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvConstellation = finder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.rlMyBaseInfo = finder.findRequiredViewAsType(source, R.id.rl_my_base_info, "field 'rlMyBaseInfo'", RelativeLayout.class);
    target.tvWhenOnline = finder.findRequiredViewAsType(source, R.id.tv_when_online, "field 'tvWhenOnline'", TextView.class);
    target.tvCellType = finder.findRequiredViewAsType(source, R.id.tv_cell_type, "field 'tvCellType'", TextView.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvUsual1 = finder.findRequiredViewAsType(source, R.id.tv_usual1, "field 'tvUsual1'", TextView.class);
    target.tvUsual2 = finder.findRequiredViewAsType(source, R.id.tv_usual2, "field 'tvUsual2'", TextView.class);
    target.tvUsual3 = finder.findRequiredViewAsType(source, R.id.tv_usual3, "field 'tvUsual3'", TextView.class);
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
    target.rvMyEditTag = finder.findRequiredViewAsType(source, R.id.rv_my_edit_tag, "field 'rvMyEditTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the target once into a local so the null check and the field clearing below use the
    // same reference.
    T target = this.target;
    // Without this guard, a repeated call would hit a NullPointerException at vpView
    // instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's references leaves none of its fields pointing at views from the
    // unbound layout.
    target.vp = null;
    target.tvNick = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.rlMyBaseInfo = null;
    target.tvWhenOnline = null;
    target.tvCellType = null;
    target.tvLocation = null;
    target.tvUsual1 = null;
    target.tvUsual2 = null;
    target.tvUsual3 = null;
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
    target.rvMyEditTag = null;

    // Removing the listener stops the ViewPager from calling back into the target after unbinding.
    vpView.setOnClickListener(null);
    vpView = null;

    // From here on the guard at the top of unbind() treats the binding as cleared.
    this.target = null;
  }
}
