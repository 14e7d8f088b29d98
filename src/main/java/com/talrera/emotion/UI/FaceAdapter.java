/*
 * Grid adapter for one page of emotions. A cell shows the drawable whose resource id the emotion
 * holds when it has no path; otherwise its file is loaded with Picasso. In cartoon mode each cell
 * is sized to a fixed square.
 */
package com.talrera.emotion.UI;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrera.emotion.EmotionManager;
import com.talrera.emotion.R;
import com.talrera.emotion.Scheme;
import com.talrera.emotion.bean.Emotion;
import com.squareup.picasso.Picasso;

public class FaceAdapter extends CommonBaseAdapter<Emotion>
{
	EmotionManager.EmotionType emotionType = EmotionManager.EmotionType.normal;

	public FaceAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup group)
	{
		Emotion emotion = mList.get(position);
		ViewHolder holder = null;
		if (view == null)
		{
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_face, null);
			holder.iv_face = (ImageView) view.findViewById(R.id.item_iv_face);
			view.setTag(holder);
		} else
		{
			holder = (ViewHolder) view.getTag();
		}
		// The square size comes from emotion_cartoon_width and is set again on each bind; other
		// types keep the item_face layout.
		if (emotionType == EmotionManager.EmotionType.cartoon)
		{
			int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(
					R.dimen.emotion_cartoon_width);
			holder.iv_face.setLayoutParams(new RelativeLayout.LayoutParams(dimensionPixelOffset, dimensionPixelOffset));
		}
		// An empty or null path selects the resource id, so an emotion needs one or the other.
		if(TextUtils.isEmpty(emotion.getPath())){
			holder.iv_face.setImageResource(emotion.getId());
		}else{
			Picasso.with(context).load(Scheme.FILE.wrap(emotion.getPath())).into(holder.iv_face);
		}
		return view;
	}

	/**
	 * No refresh is triggered here, so cells already drawn keep their old size until they are
	 * bound again.
	 */
	public void setEmotionType(EmotionManager.EmotionType emotionType)
	{
		this.emotionType = emotionType;
	}

	class ViewHolder
	{
		public ImageView iv_face;
	}
}
