package com.talrera.dmlove.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.h;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.MyItem;

import java.util.List;

public class MyAdapter extends b_2<MyItem> {

    public MyAdapter(int layoutResId, List<MyItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(h helper, MyItem item) {
        helper.a(R.id.tv_text, item.getDescribe())
                .a(R.id.iv_icon, item.getResIcon());
        // Both branches pass an explicit value for iv_red_dot, so the dot always follows isHasNew.
        if (item.isHasNew()) {
            helper.a(R.id.iv_red_dot,true);
        } else {
            helper.a(R.id.iv_red_dot,false);
        }
    }
}
