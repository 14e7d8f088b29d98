/*
 * A plain BaseAdapter over a JobBean list that draws each row as its content name and colours the
 * one row whose position equals the stored selection. setSelectItem only stores the value, so the
 * caller must refresh the list, for example with notifyDataSetChanged, before the colours change.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.JobBean;

import java.util.ArrayList;

public class RightAdapter extends BaseAdapter {

    private ArrayList<JobBean> rightList;
    private Context context;
    /**
     * -1 means no selection, so no row matches until setSelectItem is called.
     */
    private int pos = -1;

    public RightAdapter(Context cx, ArrayList<JobBean> rightList) {
        this.context = cx;
        this.rightList = rightList;
    }

    @Override
    public int getCount() {
        return rightList.size();
    }

    @Override
    public Object getItem(int position) {
        return rightList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it is not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHold viewHold;
        // The layout is inflated only for a new row, and its holder is kept in the view's tag for
        // reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_composite_job_right_item, null);
            viewHold = new ViewHold();
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv = (TextView) convertView.findViewById(R.id.tv);
        viewHold.tv.setText(rightList.get(position).getContentName());
        // With pos 2, row 2 gets c_27D6AA and every other row gets c_343C45. Both branches set a
        // colour, so a recycled row is reset.
        if (getSelectItem() == position) {
            viewHold.tv.setTextColor(context.getResources().getColor(R.color.c_27D6AA));
        } else {
            viewHold.tv.setTextColor(context.getResources().getColor(R.color.c_343C45));
        }

        return convertView;
    }

    public void setSelectItem(int pos) {
        this.pos = pos;
    }

    public int getSelectItem() {
        return this.pos;
    }

    private static class ViewHold {
        public TextView tv;
    }

}
