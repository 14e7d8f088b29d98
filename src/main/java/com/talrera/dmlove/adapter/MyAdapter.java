/*
 * Binds each MyItem to a row showing its description text and icon resource, with the red dot
 * shown only when the item reports new content.
 */
package com.talrera.dmlove.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.MyItem;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<MyItem> {

    public MyAdapter(int layoutResId, List<MyItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyItem item) {
        helper.setText(R.id.tv_text, item.getDescribe())
                .setImageResource(R.id.iv_icon, item.getResIcon());
        // Both branches set the dot, so a recycled row never keeps the previous item's visibility.
        if (item.isHasNew()) {
            helper.setVisible(R.id.iv_red_dot,true);
        } else {
            helper.setVisible(R.id.iv_red_dot,false);
        }
    }
}
