/*
 * Fills one list row per activity with its image, name, date range and a status label. convert
 * formats the item's start and end times through TransitionTime with a month-and-day pattern and
 * joins them with a hyphen. The status label's text and background are chosen from actStatus.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.net.bean.activityData.ActivityData;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.TransitionTime;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivityData> {

    private Context context;

    public ActivityAdapter(Context context,int layoutResId, List<ActivityData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityData item) {

        ImageView view = helper.getView(R.id.iv_activity);
        ImageUtil.loadImg(view, item.getAdsPic(), 1);
        helper.setText(R.id.tv_title, item.getAdsName());
        helper.setText(R.id.tv_time,new TransitionTime(System.currentTimeMillis()).convert(item.getStartTime(),"MM月dd日")+"-"+new TransitionTime(System.currentTimeMillis()).convert(item.getEndTime(),"MM月dd日"));
        int actStatus = item.getActStatus();
        // Status 0 gets its own text and the gray background. Status 1 and every other value share
        // the green background, with 1 using str_act_1 and any other value using str_act_2.
        if(actStatus == 0){
            helper.setText(R.id.tv_statues,context.getString(R.string.str_act_0));
            helper.setBackgroundRes(R.id.tv_statues,R.drawable.shape_gray_conner);
        }else{
            if(actStatus == 1){
                helper.setText(R.id.tv_statues,context.getString(R.string.str_act_1));
            }else{
                helper.setText(R.id.tv_statues,context.getString(R.string.str_act_2));
            }
            helper.setBackgroundRes(R.id.tv_statues,R.drawable.shape_green_conner);
        }
    }
}
