/*
 * Builds one tag view per MyTag for a flow layout, using the tag's label as its text.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.MyTag;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowTagAdapter extends TagAdapter<MyTag> {

    private Context mContext;

    public FlowTagAdapter(Context mContext,List<MyTag> list) {
        super(list);
        this.mContext = mContext;

    }

    @Override
    public View getView(FlowLayout parent, int position, MyTag s) {
        // A new view is inflated on every call with no parent, so nothing is reused between calls.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_small_tag, null);
        TextView tv_small_tag = (TextView) inflate.findViewById(R.id.tv_small_tag);
        tv_small_tag.setText(s.getLabelName());
        // getRealColor must return a color resource id, since it is resolved through
        // getResources().getColor.
        tv_small_tag.setBackgroundColor(mContext.getResources().getColor(s.getRealColor()));
        return inflate;
    }

}
