/*
 * Binds a ChatActivity's toolbar, message list, input bar and photo options to its fields. Eight
 * clickable views send clicks to the activity's onClick, and the chat EditText sends only
 * afterTextChanged to the activity. Each view that gets a listener is kept in a private field, and
 * the TextWatcher is kept too. unbind needs those same instances to remove the click listeners and
 * the text watcher. unbind nulls the fourteen activity fields, detaches every listener and clears
 * the target, after which a repeated call throws.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  /**
   * Views with listeners, held so that unbind can detach them. chatEditClickView has no click
   * listener; it is kept so the watcher can be removed from it.
   */
  private View llBackClickView;
  private View llMoreClickView;
  private View ibRadioClickView;
  private View ibAddClickView;
  private View ibFaceClickView;
  private View chatEditClickView;
  /**
   * This exact watcher instance is stored because removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher chatEditTextWatcher;
  private View tvSpeakClickView;
  private View llPhotoClickView;
  private View llTakeClickView;

  public ChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.ib_radio, "field 'ibRadio' and method 'onClick'");
    target.ibRadio = finder.castView(view, R.id.ib_radio, "field 'ibRadio'", ImageButton.class);
    ibRadioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onClick'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    ibAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_face, "field 'ibFace' and method 'onClick'");
    target.ibFace = finder.castView(view, R.id.ib_face, "field 'ibFace'", ImageButton.class);
    ibFaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditText is bound for text changes rather than clicks, so no OnClickListener is set on
    // it.
    view = finder.findRequiredView(source, R.id.chat_edit, "field 'chatEdit' and method 'afterTextChanged'");
    target.chatEdit = finder.castView(view, R.id.chat_edit, "field 'chatEdit'", EditText.class);
    chatEditClickView = view;
    chatEditTextWatcher = new TextWatcher() {
      // onTextChanged and beforeTextChanged are left empty. The activity sees an edit only once it
      // is complete, through afterTextChanged.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is passed through unchanged, so the activity reads the field's current
        // content from it.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(chatEditTextWatcher);
    view = finder.findRequiredView(source, R.id.tv_speak, "field 'tvSpeak' and method 'onClick'");
    target.tvSpeak = finder.castView(view, R.id.tv_speak, "field 'tvSpeak'", TextView.class);
    tvSpeakClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vLine is bound as a plain View with no type cast, because its field needs no subclass.
    target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    llPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_take, "field 'llTake' and method 'onClick'");
    target.llTake = finder.castView(view, R.id.ll_take, "field 'llTake'", LinearLayout.class);
    llTakeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The photo background and bottom bar are fields only. They get no listener, so unbind just
    // nulls them.
    target.llPhotoBg = finder.findRequiredViewAsType(source, R.id.ll_photo_bg, "field 'llPhotoBg'", LinearLayout.class);
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard makes unbind single-use, because the view references below are nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llMoreClickView.setOnClickListener(null);
    llMoreClickView = null;
    ibRadioClickView.setOnClickListener(null);
    ibRadioClickView = null;
    ibAddClickView.setOnClickListener(null);
    ibAddClickView = null;
    ibFaceClickView.setOnClickListener(null);
    ibFaceClickView = null;
    ((TextView) chatEditClickView).removeTextChangedListener(chatEditTextWatcher);
    // The watcher reference is dropped only after the removal call above, which needs the instance
    // that was added.
    chatEditTextWatcher = null;
    chatEditClickView = null;
    tvSpeakClickView.setOnClickListener(null);
    tvSpeakClickView = null;
    llPhotoClickView.setOnClickListener(null);
    llPhotoClickView = null;
    llTakeClickView.setOnClickListener(null);
    llTakeClickView = null;

    this.target = null;
  }
}
