/*
 * Binds the feedback screen's views into the activity's fields, attaches their listeners, and
 * later removes both. bind creates an InnerUnbinder, and its constructor does all the lookups.
 * Each required view is assigned to the target, and the three views that carry listeners are also
 * kept in this object. unbind clears the target's fields, then detaches the listeners through
 * those saved references. After the first unbind the target is null, so a second call throws.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;

/**
 * The returned Unbinder is the only handle that can later release these bindings and listeners.
 */
public class FeedBackAndDeclarationActivity$$ViewBinder<T extends FeedBackAndDeclarationActivity> implements ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the listener-carrying views, so that unbind can detach exactly the
     * listeners this constructor attached.
     */
    protected static class InnerUnbinder<T extends FeedBackAndDeclarationActivity> implements Unbinder {
        protected T target;

        /**
         * Held apart from target.llBack because unbind nulls that field before it detaches the
         * listener.
         */
        private View llBackView;
        private View etCommentView;
        /**
         * Stored so that removeTextChangedListener receives this same instance; a new watcher
         * would not match, and the old one would stay attached.
         */
        private TextWatcher etCommentTextWatcher;
        private View tvSendView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails instead of returning null when the id is absent; the
            // description string names the field and method for that failure.
            view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
            target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
            this.llBackView = view;
            // The debouncing listener drops clicks that arrive in quick succession, so rapid taps
            // do not stack up onClick calls.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
            view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'afterTextChanged'");
            target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
            this.etCommentView = view;
            // Only afterTextChanged forwards to the activity; the other two callbacks are empty,
            // so each edit reaches the target once, after the text has changed.
            this.etCommentTextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    target.afterTextChanged(s);
                }
            };
            ((TextView) view).addTextChangedListener(this.etCommentTextWatcher);
            // Send and back share target.onClick, which tells them apart by view id.
            view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
            target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
            this.tvSendView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
            target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A non-null target marks a live binding; throwing here keeps a repeat call from
            // touching the views already nulled below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llBack = null;
            target.tvHead = null;
            target.etComment = null;
            target.tvSend = null;
            target.tvCount = null;
            target.vLine = null;

            // The target's fields are cleared first, and listeners are then detached through the
            // saved views; the target is nulled last so the guard above catches any later call.
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
            ((TextView) this.etCommentView).removeTextChangedListener(this.etCommentTextWatcher);
            this.etCommentTextWatcher = null;
            this.etCommentView = null;
            this.tvSendView.setOnClickListener(null);
            this.tvSendView = null;
            this.target = null;
        }
    }
}
