/*
 * Binds MyInfo rows with a heading, a content value, a right arrow, a dot and an optional tag that
 * opens a web page. The constructor flag decides between the editable and read-only look. When the
 * flag is true, the arrow shows unless showArrow is -1, and the dot marks rows whose content is
 * empty. When it is false, both the arrow and the dot stay hidden.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.WebViewActivity;
import com.talrera.dmlove.utils.home.MyInfo;
import com.talrera.lib.utils.ALLog;

import java.util.ArrayList;

public class MyInfoAdapter extends BaseQuickAdapter<MyInfo>  {
    Context mContext;
    /**
     * True selects the editable look, with the arrow and the empty-content dot; fixed for the
     * adapter's life.
     */
    private boolean flag;

    private ArrayList<MyInfo> mInfos;

    public MyInfoAdapter(int layoutResId, ArrayList<MyInfo> data, Context context, boolean flag) {
        super(layoutResId, data);
        mInfos = data;
        mContext = context;
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MyInfo info) {
        String infoTag = info.getInfoTag();
        baseViewHolder.setText(R.id.tv_tab_name, info.getInfoHead())
                .setText(R.id.tv_tab_content, info.getInfoContent());
        TextView textView = baseViewHolder.getView(R.id.tv_tab_describe);
        LinearLayout layout = baseViewHolder.getView(R.id.ll_tab_describe);
        LinearLayout dotLayout = baseViewHolder.getView(R.id.ll_dot);
        // Logs the adapter position on every bind.
        ALLog.d("baseViewHolder.getAdapterPosition()    "+baseViewHolder.getAdapterPosition());
        if (flag) {

            // The arrow is shown first and only then hidden for showArrow -1, so a recycled row
            // never keeps an earlier row's hidden arrow.
            baseViewHolder.setVisible(R.id.iv_tab_right, true);

            if (info.getShowArrow() == -1) {
                baseViewHolder.setVisible(R.id.iv_tab_right, false);
            }

            // A null or empty content shows the dot, and any other text hides it; for example, ""
            // shows it and "Engineer" hides it. INVISIBLE keeps the dot's space in the layout.
            dotLayout.setVisibility(TextUtils.isEmpty(info.getInfoContent()) ? View.VISIBLE : View.INVISIBLE);
        } else {
            baseViewHolder.setVisible(R.id.iv_tab_right, false);

            dotLayout.setVisibility(View.INVISIBLE);
        }
        // A jobId of 0 hides the tag text and drops a listener left from a recycled row. Otherwise
        // the tag is shown and a tap opens the "client/position_salary?id=" page with this job id.
        if (info.getJobId() == 0) {
            textView.setVisibility(View.INVISIBLE);
            layout.setOnClickListener(null);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(infoTag);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new listener is made on each bind and captures the final info, so a tap
                    // uses the job id of the item bound to this row at that moment.
                    WebViewActivity.startWebAcitivy(mContext, "client/position_salary?id=", info.getJobId());
                }
            });
        }
    }


}
