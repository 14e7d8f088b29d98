package com.talrera.dmlove.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.h;
import com.talrera.dmlove.R;

import java.util.List;

public class HelpAdapter extends b_2<String> {

    public HelpAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Only R.id.tv_comment depends on the item; nothing else in the row is bound.
     */
    @Override
    protected void convert(h helper, String item) {

        helper.a(R.id.tv_comment, item);

    }
}
