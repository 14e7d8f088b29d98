/*
 * Shows each string in a list row and colors the entry equal to the literal "本科" with the
 * highlight color.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;

import java.util.List;

public class GetJobTimeAdapter extends BaseQuickAdapter<String> {

    private Context context;
    public GetJobTimeAdapter(Context context,int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only an exact match is recolored; this method sets no color for any other item.
        if(TextUtils.equals(item,"本科")){
            helper.setTextColor(R.id.tv_time,context.getResources().getColor(R.color.c_27D6AA));
        }
        helper.setText(R.id.tv_time,item);
    }
}
