package com.talrera.dmlove.adapter;

import com.chad.library.a.a.a_2;
import com.chad.library.a.a.h;
import com.talrera.dmlove.bean.MyTag;

import java.util.List;

/**
 * Binds nothing per item; rows show only what the layout itself defines.
 */
public class MyTagAdapter extends a_2<MyTag> {
    public MyTagAdapter(int layoutResId, List<MyTag> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(h baseViewHolder, MyTag myTag) {
    }
}
