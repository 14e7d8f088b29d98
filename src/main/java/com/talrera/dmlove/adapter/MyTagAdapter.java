package com.talrera.dmlove.adapter;

import com.chad.library.a.a.a_2;
import com.chad.library.a.a.h;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.MyTag;

import java.util.List;

/**
 * Shows each tag's name on its colour resource, as FlowTagAdapter does with the same layout.
 */
public class MyTagAdapter extends a_2<MyTag> {
    public MyTagAdapter(int layoutResId, List<MyTag> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(h baseViewHolder, MyTag myTag) {
        baseViewHolder.a(R.id.tv_small_tag, myTag.getLabelName()).b(R.id.tv_small_tag, myTag.getRealColor());
    }
}
