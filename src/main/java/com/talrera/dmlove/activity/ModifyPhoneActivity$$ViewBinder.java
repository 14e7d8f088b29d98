/*
 * Binds ModifyPhoneActivity's views and listeners for ButterKnife. bind hands the finder, target
 * and source to InnerUnbinder, whose constructor looks up each required view by id, writes it into
 * the activity's fields, and attaches click listeners or text watchers that forward to the
 * activity's onClick, afterTextChanged1 and afterTextChanged2. The unbinder keeps its own
 * references to every view that got a listener, so unbind can detach those listeners and null both
 * its fields and the activity's. A second unbind on the same binding throws.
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

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// All the work happens in the InnerUnbinder constructor, so the returned object is both
		// the finished binding and the handle that undoes it.
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends ModifyPhoneActivity> implements Unbinder {
		/**
		 * unbind sets this to null, and a null target is how a repeated unbind is detected.
		 */
		protected T target;

		/**
		 * Views that received a listener are held here as well as in the activity, because unbind
		 * detaches their listeners after the activity's fields are already cleared.
		 */
		private View llBackView;
		private View etPhoneView;
		/**
		 * The watcher instances are kept because removeTextChangedListener needs the same object
		 * that was added.
		 */
		private TextWatcher etPhoneTextWatcher;
		private View etCodeView;
		private TextWatcher etCodeTextWatcher;
		private View tvCodeView;
		private View tvModifyView;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// The description string is what findRequiredView reports when the id is missing from
			// the layout, so each of these views must exist.
			view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
			target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
			llBackView = view;
			// doClick forwards to the single onClick that llBack, tvCode and tvModify all share;
			// the activity tells them apart by view id.
			view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
		 	public void doClick(View p0) {
					target.onClick(p0);
				}
			});
			// tvHead and tvHint get no listener, so they are found and cast in one call and need
			// no field of their own here.
			target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
			view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'afterTextChanged1'");
			target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
			etPhoneView = view;
			// Only afterTextChanged forwards; the other two callbacks stay empty because the
			// activity reacts only to the finished text.
			etPhoneTextWatcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable p0) {
				target.afterTextChanged1(p0);
				}
			};
			((TextView) view).addTextChangedListener(etPhoneTextWatcher);
			view = finder.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'afterTextChanged2'");
			target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
			etCodeView = view;
			etCodeTextWatcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable p0) {
				target.afterTextChanged2(p0);
				}
			};
			((TextView) view).addTextChangedListener(etCodeTextWatcher);
			view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
			target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
			tvCodeView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
		 	public void doClick(View p0) {
					target.onClick(p0);
				}
			});
			view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClick'");
			target.tvModify = finder.castView(view, R.id.tv_modify, "field 'tvModify'");
			tvModifyView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
		 	public void doClick(View p0) {
					target.onClick(p0);
				}
			});
			target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A repeated call finds target already null and throws instead of touching views that
			// were released.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			target.llBack = null;
			target.tvHead = null;
			target.etPhone = null;
			target.etCode = null;
			target.tvCode = null;
			target.tvModify = null;
			target.tvHint = null;


			// Listeners are removed so the views stop calling back into the activity once it is
			// unbound.
			llBackView.setOnClickListener(null);
			llBackView = null;
			((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
			etPhoneTextWatcher = null;
			etPhoneView = null;
			((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
			etCodeTextWatcher = null;
			etCodeView = null;
			tvCodeView.setOnClickListener(null);
			tvCodeView = null;
			tvModifyView.setOnClickListener(null);
			tvModifyView = null;

			this.target = null;
		}
	}
}
