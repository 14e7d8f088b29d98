/*
 * Wires a FeedBackAndDeclarationActivity to its layout. The back row and the send button forward
 * clicks to target.onClick, and each edit of etComment is reported to target.afterTextChanged.
 * Views are looked up by id through the Finder and cast into the target's fields; tvHead and
 * tvCount are bound without any listener. The clickable views and the comment field are also held
 * privately, together with the TextWatcher instance, so unbind can detach exactly what was
 * attached. unbind runs once; a second call throws.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.ClickAction;
import butterknife.internal.Finder;

import com.talrera.dmlove.R;

public class FeedBackAndDeclarationActivity_ViewBinding<T extends FeedBackAndDeclarationActivity> implements Unbinder {
  protected T target;

  private View llBackViewRef;
  private View etCommentViewRef;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added; a newly
   * created TextWatcher would not match, and the old one would stay attached.
   */
  private TextWatcher etCommentWatcher;
  private View tvSendViewRef;

  public FeedBackAndDeclarationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackViewRef = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'afterTextChanged'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'", EditText.class);
    etCommentViewRef = view;
    // Only afterTextChanged is forwarded, and the other two callbacks are empty, so the target is
    // told once per edit, after the text has changed. The view is cast to TextView to add the
    // watcher because addTextChangedListener is declared on TextView, which EditText extends.
    etCommentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCommentWatcher);
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendViewRef = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvHead = null;
    target.etComment = null;
    target.tvSend = null;
    target.tvCount = null;

    // Listeners are removed through the saved views because the target fields were already nulled
    // above. The watcher is removed before its field is cleared, since the removal needs that
    // instance.
    llBackViewRef.setOnClickListener(null);
    llBackViewRef = null;
    ((TextView) etCommentViewRef).removeTextChangedListener(etCommentWatcher);
    etCommentWatcher = null;
    etCommentViewRef = null;
    tvSendViewRef.setOnClickListener(null);
    tvSendViewRef = null;

    this.target = null;
  }
}
