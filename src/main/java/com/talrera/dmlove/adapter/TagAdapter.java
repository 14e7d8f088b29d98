/*
 * A RecyclerView adapter that shows MyTag items as checkable chips, keeps at most five of them
 * checked and reports each toggle through ITagSelect. Each bind recounts the checked tags over the
 * whole list into mSelectSize, and the click handler uses that count to enforce the cap. The
 * checked state lives in the MyTag objects themselves. setSelectTag must be called before any chip
 * is tapped, because the click handler calls mSelect directly.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.MyTag;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.VHolder> {

    private Context context;
    private ArrayList<MyTag> list;

    ITagSelect mSelect;
    /**
     * Recomputed on every bind of any row, so a click reads the count left by the most recent
     * bind.
     */
    int mSelectSize;

    public void setSelectTag(ITagSelect select) {
        mSelect = select;
    }

    /**
     * onTagSelect's pos argument carries 5 at the limit or 0 on a normal select from TagAdapter,
     * and the list position from TagTagAdapter.
     */
    public interface ITagSelect {
        void onTagSelect(MyTag tag, int pos);

        void onTagRemove(MyTag tag);
    }


    public TagAdapter(Context context, ArrayList<MyTag> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_big_tag, null);
        return new VHolder(view);
    }


    @Override
    public void onBindViewHolder(final VHolder holder, final int position) {
        final MyTag tag = list.get(position);
        mSelectSize = 0;
        for (int i = 0; i < list.size(); i++) {
            MyTag tag1 = list.get(i);
            if (tag1.isChecked()) {
                mSelectSize++;
            }
        }

        // Both branches set the text colour and the background, so a recycled chip never keeps the
        // other state's look.
        if (tag.isChecked()) {
            holder.checkBox.setBackgroundColor(tag.getRealColor());
            holder.checkBox.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.checkBox.setTextColor(context.getResources().getColor(R.color.c_99A3AF));
            holder.checkBox.setBackgroundResource(R.drawable.shape_tag_bg);
        }
        holder.checkBox.setText(tag.getLabelName());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tag.isChecked()) {
                    tag.setRealColor(tag.getRealColor());
                    tag.setChecked(false);
                    mSelect.onTagRemove(tag);
                } else {
                    // When five tags are already checked, the tap is not applied: onTagSelect
                    // receives 5 to signal the limit and the row is not refreshed. A successful
                    // select passes 0.
                    if (mSelectSize == 5) {
                        mSelect.onTagSelect(tag, 5);
                        return;
                    }
                    tag.setChecked(true);
                    mSelect.onTagSelect(tag, 0);
                }
                // Rebinding this row also recounts mSelectSize, so the next click sees the new
                // total.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public VHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cv_big_tag);
        }
    }


}
