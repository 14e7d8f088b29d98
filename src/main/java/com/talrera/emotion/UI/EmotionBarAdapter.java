/*
 * List adapter for the strip of emotion-package tabs. Each row shows a package icon, taken from an
 * app drawable or loaded from a file with Picasso, and only the row at the selected index gets the
 * emotion_bg background.
 */
package com.talrera.emotion.UI;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.emotion.R;
import com.talrera.emotion.Scheme;
import com.talrera.emotion.bean.EmotionBar;
import com.squareup.picasso.Picasso;

public class EmotionBarAdapter extends CommonBaseAdapter<EmotionBar>
{

	private int selection = 0;

	public EmotionBarAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup group)
	{

		ViewHolder holder = null;
		if (view == null)
		{
			view = View.inflate(context, R.layout.item_emotion_bar, null);
			holder = new ViewHolder();
			holder.iv_emotion = (ImageView) view.findViewById(R.id.iv_emotion);
			view.setTag(holder);
		} else
		{
			holder = (ViewHolder) view.getTag();
		}
		EmotionBar bar = mList.get(position);
		// When the source is "drawable", the icon string holds a resource id in decimal and is
		// parsed; any other source treats it as a file path for Picasso.
		if ("drawable".equals(bar.getFrom()))
		{
			holder.iv_emotion.setImageResource(Integer.parseInt(bar.getEmotionIcon()));
		} else
		{
			Picasso.with(context).load(Scheme.FILE.wrap(bar.getEmotionIcon())).into(holder.iv_emotion);
		}
		// Both branches set a color, because a recycled row would otherwise keep the highlight of
		// the row it last showed.
		if (selection == position)
		{
			view.setBackgroundColor(context.getResources().getColor(
					R.color.emotion_bg));
		} else
		{
			view.setBackgroundColor(context.getResources().getColor(
					R.color.c_EEF3F7));
		}
		return view;
	}

	/**
	 * Redraws every row, so the previously highlighted tab loses its color.
	 */
	public void setSelection(int selection)
	{
		this.selection = selection;
		notifyDataSetChanged();
	}

	class ViewHolder
	{
		ImageView iv_emotion;
	}

}
