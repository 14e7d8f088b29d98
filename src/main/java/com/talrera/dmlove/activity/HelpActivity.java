/*
 * Shows the help page: a title, then a header view above a list built from six help strings, where
 * tapping an item opens the web help page. initData fills the string array, initList copies it
 * into list, and HelpAdapter displays that list in a vertical linear layout.
 */
package com.talrera.dmlove.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.HelpAdapter;

import java.util.ArrayList;
import java.util.List;

// 帮助
public class HelpActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.rv)
    RecyclerView rv;
    private String[] comment;
    private List<String> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.action_help));
    }

    @Override
    protected void initData() {
        comment = new String[]{getString(R.string.str_help_1), getString(R.string.str_help_2),
                getString(R.string.str_help_3), getString(R.string.str_help_4),
                getString(R.string.str_help_5), getString(R.string.str_help_6)};
        initList();
        HelpAdapter adapter = new HelpAdapter(R.layout.help_item, list);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Inflated with no parent; addHeaderView then places it above the rows.
        View head = View.inflate(this, R.layout.help_head_view, null);
        adapter.addHeaderView(head);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps at position 0 are ignored; every other position opens the same "help" page.
                if (position > 0) {
                    WebViewActivity.startWebAcitivy(HelpActivity.this, "help");
                }
            }
        });
        rv.setAdapter(adapter);
    }

    private void initList() {
        // Builds a new list from comment on each call, so comment must be filled first, as
        // initData does.
        list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < comment.length; i++) {
            list.add(comment[i]);
        }
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
