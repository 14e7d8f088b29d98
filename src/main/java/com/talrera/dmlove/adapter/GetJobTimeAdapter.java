package com.talrera.dmlove.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.h;
import com.talrera.dmlove.R;

import java.util.List;

public class GetJobTimeAdapter extends b_2<String> {

    private Context context;
    public GetJobTimeAdapter(Context context,int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(h helper, String item) {
        // Only an item exactly equal to "本科" gets the c_27D6AA call. No other item passes a
        // colour.
        if(TextUtils.equals(item,"本科")){
            helper.c(R.id.tv_time,context.getResources().getColor(R.color.c_27D6AA));
        }
        helper.a(R.id.tv_time,item);
    }
}
