/*
 * Shows a paged list of activities fetched from the server and opens the tapped one in a web page.
 * initData requests page 0, then builds an ActivityAdapter over the shared list field. Each
 * load-more callback raises PAGE and asks for the next page through the same listener.
 * MyResponseLisenter appends each returned page to list and tells the adapter whether more may
 * follow, so list, adapter and PAGE are state shared by the request path and the response path.
 * SwipeBackHelper is hooked into onCreate, onPostCreate and onDestroy.
 */
package com.talrera.dmlove.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.ActivityAdapter;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.activityData.ActivityBaseData;
import com.talrera.dmlove.net.bean.activityData.ActivityBaseResponse;
import com.talrera.dmlove.net.bean.activityData.ActivityData;
import com.talrera.dmlove.net.http.OtherRequest;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import java.util.ArrayList;

public class XdxActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Page size: the same value is sent with every request and is also given to openLoadMore.
     */
    int PAGE_COUNTER = 10;
    /**
     * Zero-based index of the last page requested; only the load-more callback advances it, e.g. 0
     * at start, then 1 and 2 on later scrolls.
     */
    int PAGE = 0;
    private BaseQuickAdapter<ActivityData> adapter;
    /**
     * The same list instance is handed to the adapter, so appending here and then notifying the
     * adapter is how new rows appear, and it is why positions in onItemClick match rows.
     */
    private ArrayList<ActivityData> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xdx;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.action_activity));
    }

    @Override
    protected void initData() {
        final MyResponseLisenter lisenter = new MyResponseLisenter();
        OtherRequest.getActivityInfo(TalreraConstant.INDEX_BG, PAGE, PAGE_COUNTER, lisenter);
        adapter = new ActivityAdapter(this, R.layout.activity_xdx_item, list);
        View view = View.inflate(this, R.layout.material_loding, null);
        adapter.setLoadingView(view);
        adapter.openLoadMore(PAGE_COUNTER, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posts the increment and the request to the RecyclerView's queue, so they run
                // after the adapter's load-more callback has returned rather than inside it.
                rv.post(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        OtherRequest.getActivityInfo(TalreraConstant.INDEX_BG, PAGE, PAGE_COUNTER, lisenter);
                    }
                });
            }
        });
        adapter.setOnRecyclerViewItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes list directly, and no header rows are added, so row n maps to
        // list.get(n).
        WebViewActivity.startWebAcitivy(this, list.get(position).getEventUrl(), list.get(position).getAdsName(), true, list.get(position));
    }

    class MyResponseLisenter extends CommonResponseListenner<ActivityBaseResponse> {

        @Override
        public void onSucceed(TalreraResponse<ActivityBaseResponse> response) {
            ActivityBaseResponse baseResponse = response.get();
            // Any code other than SUCCESS changes nothing: no rows are added and the adapter is
            // not notified.
            if (baseResponse.getCode() == TalreraConstant.SUCCESS) {
                ActivityBaseData baseData = baseResponse.getData();
                if (baseData == null) {
                    adapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    ArrayList<ActivityData> advList = baseData.getAdvList();
                    // A missing or empty page ends loading with false; a non-empty page is
                    // appended and passes true, so further pages may still be requested.
                    if (advList != null && advList.size() > 0) {
                        list.addAll(advList);
                        adapter.notifyDataChangedAfterLoadMore(true);
                    } else {
                        adapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }
        }

        @Override
        public void onFailed(Exception exception, int responseCode) {
            // Stops the loading row; no later page is asked for, so none is skipped.
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }
}
