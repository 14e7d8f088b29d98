/*
 * Shows each string of the list as the text of one row, with no other binding.
 */
package com.talrera.dmlove.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<String> {

    public HelpAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_comment, item);

    }
}
