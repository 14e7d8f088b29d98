/*
 * Fills MainFragment's view fields from a layout source, including a drawer, two recycler lists,
 * card text views and several avatar images. Clicks on four of those views go to the fragment's
 * one onClick method. The constructor finds each view by id and casts it to the field's type. For
 * each clickable view it also keeps a private reference, so unbind can remove the listener later.
 * unbind nulls all the fields first, then removes the four listeners, then clears target. A second
 * unbind call therefore throws rather than repeating the cleanup.
 */
package com.talrera.dmlove.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.talrera.dmlove.R;
import com.talrera.dmlove.view.CusFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, and the check in unbind relies on that.
   */
  protected T target;

  /**
   * This field and the three below it hold only the clickable views, so that their listeners can
   * be removed in unbind.
   */
  private View ivMyHeadView;

  private View ivTopMenuView;

  private View ivTopMsgView;

  private View ivSmallAvatarView;

  public MainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onClick'");
    // castView checks the view against CircleImageView from the hdodenhof library, so the layout
    // must use that widget at this id.
    target.ivMyHead = finder.castView(view, R.id.iv_my_head, "field 'ivMyHead'", CircleImageView.class);
    ivMyHeadView = view;
    // Each of the four listeners forwards to the same target.onClick, so the fragment tells them
    // apart by the view passed in. Debouncing stops a fast repeat tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field textView is cast as a Button. If the layout had a plain TextView here, binding
    // would fail.
    target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", Button.class);
    target.rvListView = finder.findRequiredViewAsType(source, R.id.rv_listview, "field 'rvListView'", RecyclerView.class);
    target.llMy = finder.findRequiredViewAsType(source, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    // The cast requires the support-library DrawerLayout, not another drawer class.
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvMyNick = finder.findRequiredViewAsType(source, R.id.tv_my_nick, "field 'tvMyNick'", TextView.class);
    target.tvNumLike = finder.findRequiredViewAsType(source, R.id.tv_num_like, "field 'tvNumLike'", TextView.class);
    // The view is looked up once, then used both for the field and for the listener. The same
    // pattern is used at each clickable id.
    view = finder.findRequiredView(source, R.id.iv_top_menu, "field 'ivTopMenu' and method 'onClick'");
    target.ivTopMenu = finder.castView(view, R.id.iv_top_menu, "field 'ivTopMenu'", ImageView.class);
    ivTopMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_top_msg, "field 'ivTopMsg' and method 'onClick'");
    target.ivTopMsg = finder.castView(view, R.id.iv_top_msg, "field 'ivTopMsg'", ImageView.class);
    ivTopMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView checks the view against the project's own CusFrameLayout type.
    target.mainFragContainer = finder.findRequiredViewAsType(source, R.id.main_frag_container, "field 'mainFragContainer'", CusFrameLayout.class);
    target.tvCardNick = finder.findRequiredViewAsType(source, R.id.tv_card_nick, "field 'tvCardNick'", TextView.class);
    target.tvCardLocation = finder.findRequiredViewAsType(source, R.id.tv_card_location, "field 'tvCardLocation'", TextView.class);
    target.llLocation = finder.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvYearsAfter = finder.findRequiredViewAsType(source, R.id.tv_years_after, "field 'tvYearsAfter'", TextView.class);
    target.tvJobPosition = finder.findRequiredViewAsType(source, R.id.tv_job_position, "field 'tvJobPosition'", TextView.class);
    target.tvConstellation = finder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    // ivSmallAvatar is clickable but ivBigAvatar below is not. Only this one gets a listener and a
    // private reference.
    view = finder.findRequiredView(source, R.id.iv_small_avatar, "field 'ivSmallAvatar' and method 'onClick'");
    target.ivSmallAvatar = finder.castView(view, R.id.iv_small_avatar, "field 'ivSmallAvatar'", CircleImageView.class);
    ivSmallAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id rl_card_white_rectangle is bound to a field spelled rlCardWhiteRectalgle. The field
    // name and the description must match the fragment's field exactly.
    target.rlCardWhiteRectalgle = finder.findRequiredViewAsType(source, R.id.rl_card_white_rectangle, "field 'rlCardWhiteRectalgle'", RelativeLayout.class);
    target.rvMyLike = finder.findRequiredViewAsType(source, R.id.rv_my_like, "field 'rvMyLike'", RecyclerView.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // ivBigAvatar is a plain ImageView with no listener, so unbind only has to null its field.
    target.ivBigAvatar = finder.findRequiredViewAsType(source, R.id.iv_big_avatar, "field 'ivBigAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivMyHead = null;
    target.textView = null;
    target.rvListView = null;
    target.llMy = null;
    target.drawerLayout = null;
    target.tvMyNick = null;
    target.tvNumLike = null;
    target.ivTopMenu = null;
    target.tvTitle = null;
    target.ivTopMsg = null;
    target.mainFragContainer = null;
    target.tvCardNick = null;
    target.tvCardLocation = null;
    target.llLocation = null;
    target.tvYearsAfter = null;
    target.tvJobPosition = null;
    target.tvConstellation = null;
    target.ivSmallAvatar = null;
    target.rlCardWhiteRectalgle = null;
    target.rvMyLike = null;
    target.llBottom = null;
    target.ivBigAvatar = null;

    // Each listener holds target, so the listeners are cleared before the private view references
    // are dropped.
    ivMyHeadView.setOnClickListener(null);
    ivMyHeadView = null;
    ivTopMenuView.setOnClickListener(null);
    ivTopMenuView = null;
    ivTopMsgView.setOnClickListener(null);
    ivTopMsgView = null;
    ivSmallAvatarView.setOnClickListener(null);
    ivSmallAvatarView = null;

    // Clearing target last is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
