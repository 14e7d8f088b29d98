package com.talrera.emotion.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter over a List of T; subclasses only write getView.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter
{
	protected Context context;
	protected LayoutInflater mInflater;
	/**
	 * Never null, because replaceList refills this same list instead of swapping it.
	 */
	protected List<T> mList = new ArrayList<T>();

	public CommonBaseAdapter(Context context)
	{
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/** Shows the given items instead of the current ones. */
	public void replaceList(List<T> list)
	{
		mList.clear();
		// A null list leaves the adapter empty.
		if (list != null)
		{
			mList.addAll(list);
		}
		// Views bound to this adapter redraw only after this call.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position serves as the id, so ids do not stay stable across replaceList.
		return position;
	}
}
