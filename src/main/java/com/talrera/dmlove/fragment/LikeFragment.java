/*
 * Shows the list of mutual likes as a paged RecyclerView. onCreateView builds the adapter over the
 * shared data list, sets a clickable empty view, asks for the first page, and registers for
 * EventBus events and a refresh broadcast. Each successful LIKE_EACH_OTHER response arrives in
 * onEventMainThread, is turned into MessageItems and is added to data, with the flush flag
 * deciding whether the list is cleared first. Load-more raises PAGE and requests the next slice,
 * the broadcast resets to page zero, and onDestroyView undoes both registrations.
 */
package com.talrera.dmlove.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.ChatActivity;
import com.talrera.dmlove.activity.OthersHomeActivity;
import com.talrera.dmlove.adapter.MsgAdapter;
import com.talrera.dmlove.bean.MessageItem;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.like.LikeBaseData;
import com.talrera.dmlove.net.bean.like.LikeBaseResponse;
import com.talrera.dmlove.net.bean.like.LikeData;
import com.talrera.dmlove.net.http.LikeRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends Fragment {
    @BindView(R.id.rv_like_list)
    RecyclerView rvLikeList;
    /**
     * Receives NOTIFY_UI_LIKE_EACHOTHER broadcasts; it is created and registered in initListener.
     */
    private MyReciver reciver;

    private String bothLikeStr;

    /**
     * The adapter wraps the same data list that onEventMainThread fills, so adding to data and
     * then notifying the adapter is enough to show new rows.
     */
    BaseQuickAdapter<MessageItem> adapter;
    List<MessageItem> data;
    /**
     * Page size. The request offset is PAGE*PAGE_COUNTER, so PAGE 2 asks for 20 items starting at
     * offset 40.
     */
    int PAGE_COUNTER = 20;
    int PAGE = 0;
    /**
     * False makes the next successful response replace the list; true makes it append. Only
     * load-more sets it here, and nothing in this class sets it back to false.
     */
    boolean flush = false;
    /**
     * Set when the view is created and cleared in onDestroyView, so it is null outside that span.
     */
    public static LikeFragment instance;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like, null);
        ButterKnife.bind(this, view);
        // Needed so onEventMainThread receives the like responses; it is unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);
        instance = this;

        // The adapter must exist before the RecyclerView, empty view, data request and listeners
        // use it, so this call comes first.
        initAdapter();
        rvLikeList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLikeList.setAdapter(adapter);
        setEmptyView();

        // Sends the first request only; its result comes back later through onEventMainThread.
        initData();
        initListener();
        return view;
    }

    /**
     * 设置空layout内容
     */
    private void setEmptyView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_both_like,null);
        // The adapter shows this view while data is empty, for example after a successful first
        // load with no relations.
        adapter.setEmptyView(view);
        TextView tv = (TextView) view.findViewById(R.id.tv_empty_both);
        bothLikeStr = getResources().getString(R.string.empty_both_like_content);
        SpannableString spannableString = new SpannableString(bothLikeStr);
        // Marks characters 2 to 5 of the resource string (the end index is exclusive). The string
        // must be at least 6 characters long or setSpan throws, and both spans use the same range
        // so the colored text is exactly the clickable text.
        spannableString.setSpan(new ClickMyTextSpan(), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_27D6AA)), 2, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //处理点击事件
    class ClickMyTextSpan extends ClickableSpan{

        @Override
        public void onClick(View widget) {
            // Posts a GO_TO_HOMEPAGE BaseResponse on the default EventBus; a subscriber for that
            // type, not this fragment, handles it.
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setType(BaseResponseType.GO_TO_HOMEPAGE);
            EventBus.getDefault().post(baseResponse);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Events.NOTIFY_UI_LIKE_EACHOTHER);
        reciver = new MyReciver();
        // Registered on the context and unregistered in onDestroyView; the two must stay paired or
        // the receiver leaks or unregister throws.
        getContext().registerReceiver(reciver, intentFilter);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes data directly, and the row's from value, the friend id set in
                // onEventMainThread, goes to ChatActivity as "username".
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("username",data.get(i).getFrom());
                startActivity(intent);
            }
        });

        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar child iv_msg_icon reacts; clicks on any other child id fall
                // through the switch.
                switch (view.getId()){
                    case R.id.iv_msg_icon:
                        MessageItem item = (MessageItem) adapter.getItem(position);
                        Intent intent = new Intent(getContext(),OthersHomeActivity.class);
                        intent.putExtra("FROM_KEY",item.getFrom());
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    private void initData() {
        // PAGE is 0 here, so this requests offset 0 with a limit of 20.
        LikeRequest.getLikeEachOther(PAGE*PAGE_COUNTER,PAGE_COUNTER);
        View loadingView = View.inflate(getContext(),R.layout.material_loding,null);
        adapter.setLoadingView(loadingView);
         //加载更多
        adapter.openLoadMore(PAGE_COUNTER,true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Posting to the RecyclerView runs the page change and request in a later
                // main-thread message instead of inside the adapter's callback.
                rvLikeList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: PAGE goes from 0 to 1, the request asks for offset 20 with
                        // limit 20, and flush makes the reply append to the rows already shown.
                        flush = true;
                        PAGE ++;
                        LikeRequest.getLikeEachOther(PAGE*PAGE_COUNTER,PAGE_COUNTER);
                    }
                });

            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        data = new ArrayList<>();
        adapter = new MsgAdapter(getActivity(), R.layout.item_msg, data,1);
    }

    /**
     * EventBus calls this on the main thread for each posted LikeBaseResponse. Responses with
     * another code or type are ignored completely, and the adapter is not notified.
     */
    public void onEventMainThread(LikeBaseResponse response) {
        if (response.getCode() == TalreraConstant.SUCCESS && response.getType() == BaseResponseType.LIKE_EACH_OTHER) {
            if(!flush) {
                // Clearing happens before the null and empty checks, so a successful empty first
                // page leaves the list empty and brings up the empty view.
                data.clear();
            }
            // This local shadows the field, which is why the loop adds items through this.data.
            LikeBaseData data = response.getData();
            if(data!=null) {
                ArrayList<LikeData> friendRelationlist = data.getFriendRelationlist();
                if(friendRelationlist != null && friendRelationlist.size()>0) {
                    for (LikeData likeData : friendRelationlist) {
                        com.talrera.dmlove.bean.MessageItem item = new com.talrera.dmlove.bean.MessageItem();
                        item.setSamllAvatar(likeData.getSamllAvatar());
                        item.setBirthday(likeData.getBirthday());
                        item.setPosition(likeData.getPosition());
                        item.setNick(likeData.getNick());
                        // The numeric friend id is stored as a string in from, which both click
                        // handlers read.
                        item.setFrom(String.valueOf(likeData.getFriend()));
                        this.data.add(item);
                    }
                    // True means further pages may follow. A null body or an empty relation list
                    // passes false, which ends load-more.
                    adapter.notifyDataChangedAfterLoadMore(true);
                } else {
                    adapter.notifyDataChangedAfterLoadMore(false);
                }

            } else {
                adapter.notifyDataChangedAfterLoadMore(false);
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with onCreateView, which runs again when the view is recreated.
        EventBus.getDefault().unregister(this);
        // Uses getContext(), so this relies on the fragment still being attached when
        // onDestroyView runs.
        getContext().unregisterReceiver(reciver);
        instance = null;
    }

    private class MyReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals(Events.NOTIFY_UI_LIKE_EACHOTHER)) {//更新互相喜欢页面
                    // Clears the old rows and shows the change at once, then resets PAGE so the
                    // request fetches from offset 0. The reply appends whatever flush is, because
                    // data is already empty.
                    data.clear();
                    adapter.notifyDataSetChanged();
                    PAGE = 0;
                    LikeRequest.getLikeEachOther(PAGE*PAGE_COUNTER,PAGE_COUNTER);
                }
            }
        }
    }
}
