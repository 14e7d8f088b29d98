package com.talrera.dmlove.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.MyTag;

import java.util.List;

/**
 * Shows each tag's name on its colour resource, as FlowTagAdapter does with the same layout.
 */
public class MyTagAdapter extends BaseQuickAdapter<MyTag> {
    public MyTagAdapter(int layoutResId, List<MyTag> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyTag myTag) {
        baseViewHolder.setText(R.id.tv_small_tag, myTag.getLabelName()).setBackgroundRes(R.id.tv_small_tag, myTag.getRealColor());
    }
}
