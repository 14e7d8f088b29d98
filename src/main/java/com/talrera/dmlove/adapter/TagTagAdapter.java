/*
 * Adapts a MyTag list to a flow-layout tag view, building a fresh CheckBox chip for each position
 * on every getView call. Each chip colours its own background copy: filled with the tag colour
 * when checked, or white with a 2-pixel stroke of that colour otherwise. Selection is left to
 * TagAdapter's ITagSelect callback. A tap passes the tag to onTagRemove or onTagSelect and then
 * calls notifyDataChanged, so the layout rebuilds every chip from the list.
 */
package com.talrera.dmlove.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.MyTag;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;

public class TagTagAdapter extends com.zhy.view.flowlayout.TagAdapter<MyTag> {
    /**
     * Overwritten on each getView call, so it only ever holds the most recently built chip.
     */
    private View view;
    private ArrayList<MyTag> list;
    private Context context;

    TagAdapter.ITagSelect mSelect;

    public void setSelectTag(TagAdapter.ITagSelect select) {
        mSelect = select;
    }

    public TagTagAdapter(ArrayList<MyTag> list) {
        super(list);
        this.list = list;
    }

    /**
     * setBackground(Drawable) needs API level 16 (JELLY_BEAN).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(FlowLayout parent, final int position, final MyTag item) {
        context = parent.getContext();
        view = View.inflate(context, R.layout.item_big_tag, null);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cv_big_tag);
        final MyTag tag = list.get(position);
        // The item_big_tag background must be a GradientDrawable, or this cast throws
        // ClassCastException. mutate() gives this view its own state, so its colours don't change
        // the other tags inflated from the same drawable.
        GradientDrawable g = (GradientDrawable) checkBox.getBackground().mutate();
        if (tag.isChecked()) {
            g.setColor(tag.getRealColor());
            g.setStroke(0, tag.getRealColor());
            checkBox.setBackground(g);
            checkBox.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            checkBox.setTextColor(tag.getRealColor());
            g.setColor(context.getResources().getColor(R.color.white));
            g.setStroke(2, tag.getRealColor());
            checkBox.setBackground(g);
        }
        // Labels longer than 10 characters use 12sp and others use 14sp; for example, 11
        // characters give 12 and 10 give 14.
        if (tag.getLabelName().length() > 10) {
            checkBox.setTextSize(12f);
        } else {
            checkBox.setTextSize(14f);
        }
        checkBox.setText(tag.getLabelName());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tag.isChecked()) {
                    tag.setRealColor(tag.getRealColor());
                    tag.setChecked(true);
                    mSelect.onTagRemove(tag);
                } else {
                    // Here pos is the tag's list position, unlike TagAdapter's 0 or 5.
                    mSelect.onTagSelect(tag, position);
                }
                notifyDataChanged();
            }
        });

        return view;
    }
}
