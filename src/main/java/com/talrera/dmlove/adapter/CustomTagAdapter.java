/*
 * Shows each tag as a CheckBox coloured by its colour resource and keeps the tag's checked flag in
 * step with the box. A toggle updates only the model. The background and text colour are set when
 * the row is bound.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.MyTag;

import java.util.List;

public class CustomTagAdapter extends BaseQuickAdapter<MyTag> {

    Context mContext;

    public CustomTagAdapter(int layoutResId, List<MyTag> data,Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MyTag myTag) {
        CheckBox mBigTagCv = baseViewHolder.getView(R.id.cv_big_tag);
        if (myTag.isChecked()){
            mBigTagCv.setBackgroundColor(mContext.getResources().getColor(myTag.getColor()));
        }else {
            mBigTagCv.setBackgroundColor(mContext.getResources().getColor(myTag.getColor()));
            mBigTagCv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        mBigTagCv.setText(myTag.getContent());
        // The listener is replaced before setChecked, so the change it triggers writes this tag's
        // own value back. It does not write into a tag that the recycled view showed earlier.
        mBigTagCv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                myTag.setChecked(isChecked);
            }
        });
        mBigTagCv.setChecked(myTag.isChecked());
    }
}
