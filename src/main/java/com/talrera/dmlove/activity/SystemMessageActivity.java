/*
 * Shows the system notices from the local database in a RecyclerView and opens a notice's link
 * when its button is tapped. initUI builds the adapter over the data list, and initData later
 * refills that same list and notifies the adapter. initData therefore needs the adapter that
 * initUI creates and must run after it.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.SystemMessageAdapter;
import com.talrera.dmlove.bean.XmppIq;

import java.util.ArrayList;

/**
 * 系统通知: the system notices kept in App.dataBase, newest first (opened from the message list
 * with the row as the "messageItem" extra). A notice's button opens its actUrl.
 */
public class SystemMessageActivity extends BaseActivity {

    RecyclerView rvSystemMsg;
    /**
     * Filled in place, never replaced, because the adapter holds this same list object and only
     * sees changes made to it.
     */
    ArrayList<XmppIq> data = new ArrayList<>();
    SystemMessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.tv_head)).setText(getString(R.string.str_system_notice));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvSystemMsg = (RecyclerView) findViewById(R.id.rv_system_msg);
        rvSystemMsg.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemMessageAdapter(this, R.layout.item_system_message, data);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data directly, which matches the rows because the adapter shows
                // this same list.
                String actUrl = data.get(position).getActUrl();
                // A null or empty actUrl is ignored, so a notice without a link does nothing when
                // tapped.
                if (!TextUtils.isEmpty(actUrl)) {
                    WebViewActivity.startWebAcitivy(SystemMessageActivity.this, actUrl);
                }
            }
        });
        rvSystemMsg.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Clearing first stops a repeated initData from showing every notice twice.
        data.clear();
        data.addAll(App.dataBase.querySystemMessageList(true));
        adapter.notifyDataSetChanged();
    }
}
