/*
 * Connects the views and callbacks of a custom tag screen to a CustomTagActivity and later
 * disconnects them. bind creates an InnerUnbinder, whose constructor looks up each required view
 * in the source, stores it in the target's field, and attaches click or text listeners that
 * forward to the target's onClick and afterTextChanged. The unbinder keeps its own references to
 * the views that got listeners, so unbind can clear the target's fields and then detach those
 * listeners.
 */
package com.talrera.dmlove.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talrera.dmlove.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CustomTagActivity$$ViewBinder<T extends CustomTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder that owns this target until its unbind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CustomTagActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's fields so the listener can still be removed after the target's
     * reference has been nulled.
     */
    private View llBackView;

    private View rvTabsView;

    private View tvAddView;

    private View tvGetOthersView;

    private View etCustomTagView;

    private TextWatcher etCustomTagWatcher;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only appears in the error raised when the id is missing from the
      // source or the view has the wrong type.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      this.llBackView = view;
      // The debouncing listener drops quick repeat clicks, so a double tap reaches onClick only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without listeners are looked up and type-checked in one call, with no separate
      // reference kept here.
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
      view = finder.findRequiredView(source, R.id.rv_tabs, "field 'rvTabs' and method 'onClick'");
      target.rvTabs = finder.castView(view, R.id.rv_tabs, "field 'rvTabs'");
      this.rvTabsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rvMyTags = finder.findRequiredViewAsType(source, R.id.rv_my_tags, "field 'rvMyTags'", TagFlowLayout.class);
      view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
      target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
      this.tvAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_get_others, "field 'tvGetOthers' and method 'onClick'");
      target.tvGetOthers = finder.castView(view, R.id.tv_get_others, "field 'tvGetOthers'");
      this.tvGetOthersView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.et_custom_tag, "field 'etCustomTag' and method 'afterTextChanged'");
      target.etCustomTag = finder.castView(view, R.id.et_custom_tag, "field 'etCustomTag'");
      this.etCustomTagView = view;
      // Only the after-change callback is forwarded, to match the single callback the activity
      // declares.
      etCustomTagWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
          target.afterTextChanged(editable);
        }
      };
      ((TextView) view).addTextChangedListener(etCustomTagWatcher);
      target.llMoreTags = finder.findRequiredViewAsType(source, R.id.ll_more_tags, "field 'llMoreTags'", LinearLayout.class);
      target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end, so a second unbind always fails here instead of touching
      // views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llBack = null;
      target.tvHead = null;
      target.rvTabs = null;
      target.rvMyTags = null;
      target.tvAdd = null;
      target.tvGetOthers = null;
      target.etCustomTag = null;
      target.llMoreTags = null;
      target.llRoot = null;

      llBackView.setOnClickListener(null);
      llBackView = null;
      rvTabsView.setOnClickListener(null);
      rvTabsView = null;
      tvAddView.setOnClickListener(null);
      tvAddView = null;
      tvGetOthersView.setOnClickListener(null);
      tvGetOthersView = null;
      ((TextView) etCustomTagView).removeTextChangedListener(etCustomTagWatcher);
      // Removal needs this same watcher instance, so it is cleared only after
      // removeTextChangedListener has used it.
      etCustomTagWatcher = null;
      etCustomTagView = null;

      this.target = null;
    }
  }
}
