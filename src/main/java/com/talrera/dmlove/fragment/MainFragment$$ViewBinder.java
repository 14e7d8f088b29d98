/*
 * Binds MainFragment's annotated fields to views found in the source view tree and sends clicks on
 * five of those views to the fragment's onClick, then undoes all of it on unbind. bind creates an
 * InnerUnbinder, and its constructor does every lookup at once, so bind only works once the layout
 * exists. The returned Unbinder keeps the fragment and the five clickable views, so unbind can
 * null the fields and remove the listeners. Unbind works once: a second call throws because the
 * target reference is already cleared.
 */
package com.talrera.dmlove.fragment;

import android.support.v4.widget.DrawerLayout;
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
import com.talrera.dmlove.view.flwingswipe.SwipeFlingAdapterView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainFragment$$ViewBinder<T extends com.talrera.dmlove.fragment.MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Every lookup runs inside the InnerUnbinder constructor, so a missing or wrongly typed view
    // fails here, during bind, rather than at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talrera.dmlove.fragment.MainFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind, and unbind uses that null to tell that the bindings are
     * already cleared.
     */
    protected T target;

    /**
     * These five fields hold the views that get click listeners. They are kept apart from the
     * target's fields so unbind can still reach the views after those fields are nulled.
     */
    private View textViewClick;

    private View ivTopMenuClick;

    private View ivTopMsgClick;

    private View ivBigAvatarClick;

    private View llMeHeadClick;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is not found in source or the view is not of the
      // given class; the quoted text names the field in that error.
      target.ivMyHead = finder.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", CircleImageView.class);
      // A view that is both a field and a click target is fetched once and then cast, so the same
      // instance gets the listener and is kept for unbind.
      view = finder.findRequiredView(source, R.id.textView, "field 'textView' and method 'onClick'");
      target.textView = finder.castView(view, R.id.textView, "field 'textView'");
      textViewClick = view;
      // DebouncingOnClickListener forwards each click to doClick. All five listeners call the same
      // target.onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rvListView = finder.findRequiredViewAsType(source, R.id.rv_listview, "field 'rvListView'", RecyclerView.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.tvMyNick = finder.findRequiredViewAsType(source, R.id.tv_my_nick, "field 'tvMyNick'", TextView.class);
      target.tvNumLike = finder.findRequiredViewAsType(source, R.id.tv_num_like, "field 'tvNumLike'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_top_menu, "field 'ivTopMenu' and method 'onClick'");
      target.ivTopMenu = finder.castView(view, R.id.iv_top_menu, "field 'ivTopMenu'");
      ivTopMenuClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_top_msg, "field 'ivTopMsg' and method 'onClick'");
      target.ivTopMsg = finder.castView(view, R.id.iv_top_msg, "field 'ivTopMsg'");
      ivTopMsgClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rvMyLike = finder.findRequiredViewAsType(source, R.id.rv_my_like, "field 'rvMyLike'", RecyclerView.class);
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_big_avatar, "field 'ivBigAvatar' and method 'onClick'");
      target.ivBigAvatar = finder.castView(view, R.id.iv_big_avatar, "field 'ivBigAvatar'");
      ivBigAvatarClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
      target.rlHead = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ll_me_head, "field 'llMeHead' and method 'onClick'");
      target.llMeHead = finder.castView(view, R.id.ll_me_head, "field 'llMeHead'");
      llMeHeadClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivRedDot = finder.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
      target.cvLikeCion = finder.findRequiredViewAsType(source, R.id.cv_like_cion, "field 'cvLikeCion'", CircleImageView.class);
      target.rlEmptyFlopuser = finder.findRequiredViewAsType(source, R.id.rl_empty_flopuser, "field 'rlEmptyFlopuser'", RelativeLayout.class);
      target.rlTitleMain = finder.findRequiredViewAsType(source, R.id.rl__title_main, "field 'rlTitleMain'", RelativeLayout.class);
      target.swipeView = finder.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
      target.ivLikeTip = finder.findRequiredViewAsType(source, R.id.iv_like_tip, "field 'ivLikeTip'", ImageView.class);
      target.ivUnlikeTip = finder.findRequiredViewAsType(source, R.id.iv_un_like_tip, "field 'ivUnlikeTip'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind again, after target was cleared, fails here instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field drops the fragment's references into the view tree, so the
      // fragment does not keep destroyed views alive.
      target.ivMyHead = null;
      target.textView = null;
      target.rvListView = null;
      target.drawerLayout = null;
      target.tvMyNick = null;
      target.tvNumLike = null;
      target.ivTopMenu = null;
      target.tvTitle = null;
      target.ivTopMsg = null;
      target.rvMyLike = null;
      target.llBottom = null;
      target.ivBigAvatar = null;
      target.tvNum = null;
      target.rlHead = null;
      target.llMeHead = null;
      target.ivRedDot = null;
      target.cvLikeCion = null;
      target.rlEmptyFlopuser = null;
      target.rlTitleMain = null;
      target.swipeView = null;
      target.ivLikeTip = null;
      target.ivUnlikeTip = null;

      // Each anonymous listener holds target, so the listeners are removed; otherwise the views
      // would keep the fragment reachable.
      textViewClick.setOnClickListener(null);
      textViewClick = null;
      ivTopMenuClick.setOnClickListener(null);
      ivTopMenuClick = null;
      ivTopMsgClick.setOnClickListener(null);
      ivTopMsgClick = null;
      ivBigAvatarClick.setOnClickListener(null);
      ivBigAvatarClick = null;
      llMeHeadClick.setOnClickListener(null);
      llMeHeadClick = null;

      // Cleared last, so the null check above only trips once every field and listener has been
      // released.
      this.target = null;
    }
  }
}
