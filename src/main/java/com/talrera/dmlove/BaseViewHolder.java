/*
 * Base RecyclerView holder: keeps the item view's Context, passes the holder and its view to
 * ViewUtil.autoFind, and leaves the view type and the binding of a T item to subclasses.
 */
package com.talrera.dmlove;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrera.dmlove.utils.ViewUtil;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
	public Context mContext;

	public BaseViewHolder(View itemView) {
		super(itemView);
		mContext = itemView.getContext();
		ViewUtil.autoFind(this, itemView);
	}

	public abstract int getType();

	public abstract void onBindViewHolder(View view, T t);
}
