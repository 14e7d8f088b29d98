/*
 * Lists the left-column names and styles one of them as selected. getView sets each row's text,
 * then compares the row's position with the stored index pos. The selected row shows the indicator
 * view with the highlight text color and a white background; every other row hides it and uses the
 * plain colors. setSelectItem only stores the index, so rows change the next time getView runs,
 * for example after the caller calls notifyDataSetChanged.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.dmlove.R;

import java.util.ArrayList;

/**
 * 左边的适配器
 *
 */
public class LeftAdapter extends BaseAdapter {
    /**
     * Index of the selected row; it starts at 0, so the first row is highlighted until another is
     * chosen.
     */
    private int pos = 0;

    private Context context;

    private ArrayList<String> leftList;

    public LeftAdapter(Context context, ArrayList<String> leftList) {
        this.context = context;
        this.leftList = leftList;
    }

    @Override
    public int getCount() {
        return leftList.size();
    }

    @Override
    public Object getItem(int position) {
        return leftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_composite_job_left_item, null);
            holder = new ViewHold();
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        holder.view = convertView.findViewById(R.id.view);
        holder.tv = (TextView) convertView.findViewById(R.id.tv_name);
        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
        int selectItem = getSelectItem();
        holder.tv.setText(leftList.get(position));

        // Both branches set all three properties, so a recycled row never keeps the previous row's
        // selection style.
        if (selectItem == position) {
            holder.view.setVisibility(View.VISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.c_27D6AA));
            holder.rl.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout.
            holder.view.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.c_343C45));
            holder.rl.setBackgroundColor(context.getResources().getColor(R.color.c_F7FBFE));
        }

        return convertView;
    }

    // 设置选中项
    public void setSelectItem(int pos) {
        this.pos = pos;
    }

    // 获取选中项
    public int getSelectItem() {

        return pos;
    }

    private static class ViewHold {
        public TextView tv;
        public View view;
        public RelativeLayout rl;
    }

}
