/*
 * Draws each BrightSpotBean as a text chip whose style depends on isMine. When it is true the chip
 * gets a solid colour fill with white text; otherwise it gets a stroked drawable with grey text.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.utils.home.BrightSpotBean;

import java.util.List;

public class MyBrightAdapter extends BaseQuickAdapter<BrightSpotBean> {

    private Context mContext;

    public MyBrightAdapter(int layoutResId, List<BrightSpotBean> data,Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrightSpotBean item) {
        TextView textView = helper.getView(R.id.tv_bright);
        // Each branch sets both the background and the text colour, so a recycled chip never keeps
        // the other style's look.
        if (item.isMine()) {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.c_27D6AA));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_cbbcad0));
            textView.setTextColor(mContext.getResources().getColor(R.color.c_99A3AF));
        }
        textView.setText(item.getTitle());
    }
}
