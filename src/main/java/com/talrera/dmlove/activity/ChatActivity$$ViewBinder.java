/*
 * Attaches ChatActivity's annotated view fields to the inflated layout and routes every click and
 * the edit box's before/after text events to the activity's onClick, beforeTextChanged and
 * afterTextChanged. bind hands the work to an InnerUnbinder: its constructor finds each view by
 * id, casts it into the matching target field and installs the listeners. The constructor also
 * keeps each view that got a listener in a private field, so that unbind can detach those
 * listeners after it nulls the target's fields. Lookups run in field order, and a missing id stops
 * binding at that view.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

/**
 * Returns a new InnerUnbinder each call, so every bind gets its own listeners, and each must be
 * unbound on its own.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the views that carry listeners; each listener calls back into the target,
   * so these references must be dropped in unbind.
   */
  protected static class InnerUnbinder<T extends ChatActivity> implements Unbinder {
    protected T target;

    private View llBackView;

    private View llMoreView;

    private View ibRadioView;

    private View ibAddView;

    private View ibFaceView;

    private View chatEditView;

    /**
     * The same watcher instance has to be kept, because removeTextChangedListener only removes the
     * exact object that was added.
     */
    private TextWatcher chatEditTextWatcher;

    private View tvSpeakView;

    private View llPhotoView;

    private View llTakeView;

    /**
     * findRequiredView throws when the id is absent, and the description string names the field
     * and methods in that error. castView casts the view to the field's declared type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      llBackView = view;
      // A debouncing listener drops further clicks on any debounced view until the main thread
      // runs its reset, so a double tap triggers onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvNick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
      target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
      llMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.ib_radio, "field 'ibRadio' and method 'onClick'");
      target.ibRadio = finder.castView(view, R.id.ib_radio, "field 'ibRadio'");
      ibRadioView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onClick'");
      target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
      ibAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ib_face, "field 'ibFace' and method 'onClick'");
      target.ibFace = finder.castView(view, R.id.ib_face, "field 'ibFace'");
      ibFaceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // chat_edit is the only view bound to three things: a click listener plus both text-change
      // callbacks.
      view = finder.findRequiredView(source, R.id.chat_edit, "field 'chatEdit', method 'onClick', method 'afterTextChanged', and method 'beforeTextChanged'");
      target.chatEdit = finder.castView(view, R.id.chat_edit, "field 'chatEdit'");
      chatEditView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // onTextChanged is left empty because the activity binds only the before and after
      // callbacks.
      chatEditTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.beforeTextChanged(p0, p1, p2, p3);
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged(p0);
        }
      };
      ((TextView) view).addTextChangedListener(chatEditTextWatcher);
      view = finder.findRequiredView(source, R.id.tv_speak, "field 'tvSpeak' and method 'onClick'");
      target.tvSpeak = finder.castView(view, R.id.tv_speak, "field 'tvSpeak'");
      tvSpeakView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // vLine is stored as a plain View, so no cast is needed.
      target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
      view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
      target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
      llPhotoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_take, "field 'llTake' and method 'onClick'");
      target.llTake = finder.castView(view, R.id.ll_take, "field 'llTake'");
      llTakeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llPhotoBg = finder.findRequiredViewAsType(source, R.id.ll_photo_bg, "field 'llPhotoBg'", LinearLayout.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
      target.flEmotionContainer = finder.findRequiredViewAsType(source, R.id.fl_emotion_container, "field 'flEmotionContainer'", FrameLayout.class);
    }

    /**
     * Can run once only: target is nulled at the end, so a second call hits the null check and
     * throws.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Target fields are nulled first so the activity holds no stale view references once
      // bindings are cleared.
      target.llBack = null;
      target.tvNick = null;
      target.llMore = null;
      target.rvList = null;
      target.ibRadio = null;
      target.ibAdd = null;
      target.ibFace = null;
      target.chatEdit = null;
      target.tvSpeak = null;
      target.vLine = null;
      target.llPhoto = null;
      target.llTake = null;
      target.llPhotoBg = null;
      target.rlBottom = null;
      target.flEmotionContainer = null;

      llBackView.setOnClickListener(null);
      llBackView = null;
      llMoreView.setOnClickListener(null);
      llMoreView = null;
      ibRadioView.setOnClickListener(null);
      ibRadioView = null;
      ibAddView.setOnClickListener(null);
      ibAddView = null;
      ibFaceView.setOnClickListener(null);
      ibFaceView = null;
      // chatEdit carries two listeners, the click listener and the text watcher, and both are
      // removed before the reference is dropped.
      chatEditView.setOnClickListener(null);
      ((TextView) chatEditView).removeTextChangedListener(chatEditTextWatcher);
      chatEditTextWatcher = null;
      chatEditView = null;
      tvSpeakView.setOnClickListener(null);
      tvSpeakView = null;
      llPhotoView.setOnClickListener(null);
      llPhotoView = null;
      llTakeView.setOnClickListener(null);
      llTakeView = null;
      // Cleared last, which arms the "already cleared" guard for any later call.
      this.target = null;
    }
  }
}
