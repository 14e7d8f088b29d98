/*
 * Shows the message list. It builds rows from App.dataBase into the list backing a MsgAdapter,
 * reloads them when chat broadcasts arrive, adds a likes row from QUERY_ME EventBus responses, and
 * opens an activity chosen by row type on click. The list object in data is shared by the adapter,
 * the click handlers, the reload code and the receiver, and all of them change it on the main
 * thread. onCreateView binds views, registers EventBus and the receiver, and sets the static
 * instance. onDestroy undoes those registrations.
 */
package com.talrera.dmlove.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.activity.ChatActivity;
import com.talrera.dmlove.activity.LikeActivity;
import com.talrera.dmlove.activity.OthersHomeActivity;
import com.talrera.dmlove.activity.SystemMessageActivity;
import com.talrera.dmlove.adapter.MsgAdapter;
import com.talrera.dmlove.bean.MessageItem;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.home.MeResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息fragment
 */
public class MessageFragment extends Fragment {
    /**
     * Filled in by MessageFragment$$ViewBinder during ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.rv_msg_list)
    RecyclerView rvMsgList;

    /**
     * Created in initAdapter over data, so changes to data appear only after notifyDataSetChanged.
     */
    BaseQuickAdapter<MessageItem> adapter;

    /**
     * The same list object that is handed to MsgAdapter. handleMessageItem clears and refills it
     * instead of replacing it, so the adapter keeps seeing the current rows.
     */
    List<MessageItem> data;

    /**
     * Registered in initListener and unregistered in onDestroy; both calls must use this same
     * object.
     */
    private MyReciver reciver;
    /**
     * Static handle to the live fragment, set in onCreateView and reset to null in onDestroy.
     */
    public static MessageFragment instance;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public MessageFragment() {
    }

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
        View view = inflater.inflate(R.layout.fragment_msg, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        instance = this;
        // Must run before setAdapter and initListener, because both of them dereference adapter.
        initAdapter();
        rvMsgList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMsgList.setAdapter(adapter);
        initListener();
        // The first load of the list runs in onPostExecute, on the main thread that reads the
        // list, and refreshes the adapter there.
        new MyAsynTask().execute();
        return view;
    }

    /**
     * EventBus delivers every posted BaseResponse here on the main thread; only QUERY_ME is
     * handled, and it is cast to MeResponse.
     */
    public void onEventMainThread(BaseResponse response) {
        if (response.getType() == BaseResponseType.QUERY_ME) {
            initLikeMessage((MeResponse) response);
        }
    }

    /**
     * 初始化我的喜欢消息
     */
    private void initLikeMessage(MeResponse response) {
        // The likes row is keyed by the sender "mk". If the database already has it, nothing
        // happens, so the row is created once and later responses never change its count. Example:
        // an empty countLikeMe gives "0" followed by the sum_pople_like_u string.
        MessageItem msgItem = new MessageItem();
        msgItem.setFrom("mk");
        boolean flag = App.dataBase.isUserExsits(msgItem);
        if (!flag) {
            String countLikeMe = response.getData().getCountLikeMe();
            msgItem.setContent((TextUtils.isEmpty(countLikeMe) ? "0" : countLikeMe) + getString(R.string.sum_pople_like_u));
            msgItem.setTime((System.currentTimeMillis() / 1000));
            msgItem.setStatus(0);//0代表已阅读，1代表未阅读
            msgItem.setType(1);//喜欢的消息
            // Appended at the end for now; the next handleMessageItem reload moves it near the
            // top.
            data.add(msgItem);
            adapter.notifyDataSetChanged();
            // Persisted after it is shown, so later reloads read it back from the database.
            App.dataBase.insertUserMessage(msgItem);
        }

    }

    /**
     * 设置监听器
     */
    private void initListener() {
        IntentFilter intentFilter = new IntentFilter();
        // These three actions are the ones MyReciver handles.
        intentFilter.addAction(Events.NOTIFY_USER_CHAT_UI_RECEIVE_IQ);
        intentFilter.addAction(Events.NOTIFY_USER_CHAT_UI_RECEIVE_MESSAGE);
        intentFilter.addAction(Events.NOTIFY_UI_CHAT_DATABASE);
        reciver = new MyReciver();
        getContext().registerReceiver(reciver, intentFilter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes data directly, because the adapter is backed by that list.
                MessageItem msgItem = data.get(position);
                Intent intent = new Intent();
                // Type 0 is system, 1 is likes and 2 is chat. Any other type starts nothing, but
                // its unread state is still cleared below.
                switch (msgItem.getType()) {
                    case 0://系统通知消息
                        intent.setClass(getContext(), SystemMessageActivity.class);
                        intent.putExtra("messageItem", msgItem);
                        startActivity(intent);
                        break;
                    case 1://我的喜欢
                        intent.setClass(getContext(), LikeActivity.class);
                        intent.putExtra("where", 1);
                        startActivity(intent);
                        break;
                    case 2://跳转到单独聊天界面
                        intent.setClass(getContext(), ChatActivity.class);
                        intent.putExtra("username", msgItem.getFrom());
                        startActivity(intent);
                        break;
                }
                // Only unread rows (status 1 or a positive unread count) are reset. The row is
                // removed and re-inserted at the same index so the order does not change, and it
                // is written back so reloads show it as read.
                if (msgItem.getStatus() == 1 || msgItem.getUnreadCount() > 0) {
                    msgItem.setUnreadCount(0);
                    msgItem.setStatus(0);
                    data.remove(msgItem);
                    data.add(position, msgItem);
                    adapter.notifyDataSetChanged();
                    App.dataBase.updateUserMessage(msgItem);
                }
            }
        });

        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar view is handled, and only chat rows (type 2) open the sender's
                // home page; other types ignore the tap.
                switch (view.getId()) {
                    case R.id.iv_msg_icon:
                        // Here adapter is the callback parameter, which shadows the field.
                        MessageItem messageItem = (MessageItem) adapter.getItem(position);
                        if (messageItem.getType() == 2) {
                            Intent intent = new Intent(getContext(), OthersHomeActivity.class);
                            intent.putExtra("FROM_KEY", messageItem.getFrom());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        data = new ArrayList<>();
        adapter = new MsgAdapter(getActivity(), R.layout.item_msg, data, 0);
    }

    /**
     * 处理消息界面的显示问题
     */
    private void handleMessageItem() {
        // Clearing first keeps a reload from duplicating rows.
        data.clear();
        ArrayList<MessageItem> messageItems = App.dataBase.queryUserMessageList();
        MessageItem systemMsg = null, likeMsg = null;
        List<MessageItem> chatMessages = new ArrayList<>();
        if (messageItems != null && messageItems.size() > 0) {
            // For types 0 and 1 the last row seen wins, because each later one overwrites the
            // earlier; type 2 rows keep query order; other types are dropped.
            for (MessageItem item : messageItems) {
                if (item.getType() == 0) {
                    systemMsg = item;
                } else if (item.getType() == 1) {
                    likeMsg = item;
                } else if (item.getType() == 2) {
                    chatMessages.add(item);
                }
            }
        }


        if (chatMessages != null && chatMessages.size() > 0) {
            data.addAll(chatMessages);
        }

        // Final order is system, likes, then chats. Example: a query returning [chat A, like L,
        // chat B, system S] gives data = [S, L, A, B].
        if (systemMsg != null) {
            if (likeMsg == null) {
                data.add(0, systemMsg);
            } else {
                data.add(0, likeMsg);
                data.add(0, systemMsg);
            }
        } else {
            if (likeMsg != null) {
                data.add(0, likeMsg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same context used in initListener.
        getContext().unregisterReceiver(reciver);
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    /**
     * doInBackground does no work, so execute() only leads to onPostExecute, which rebuilds data
     * on the main thread.
     */
    private class MyAsynTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            handleMessageItem(); // data backs the shown list, so it changes on the main thread only
            adapter.notifyDataSetChanged();
        }
    }

    private class MyReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Chat IQ and message actions reload the list at once. The database action first marks
            // a row read, when asked to, and then reloads through MyAsynTask.
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), Events.NOTIFY_USER_CHAT_UI_RECEIVE_IQ)
                        || TextUtils.equals(intent.getAction(), Events.NOTIFY_USER_CHAT_UI_RECEIVE_MESSAGE)) {
                    data.clear();
                    handleMessageItem();
                    adapter.notifyDataSetChanged();
                } else if (TextUtils.equals(intent.getAction(), Events.NOTIFY_UI_CHAT_DATABASE)) {
                    String likeFlag = intent.getStringExtra("likeFlag");
                    String username = intent.getStringExtra("username");
                    // For likeFlag "2", the latest row from username is marked read in the
                    // database before the reload, so the rebuilt list reads the updated row.
                    if (TextUtils.equals(likeFlag, "2")) {
                        // This local data is a single MessageItem and shadows the list field.
                        MessageItem data = App.dataBase.queryLatestUserMessage(username);
                        data.setStatus(0);//标记为已阅读
                        data.setUnreadCount(0);//清空未读数目
                        App.dataBase.updateUserMessage(data);//将数据写入到数据库
                    }
                    // Runs for every NOTIFY_UI_CHAT_DATABASE broadcast, whatever the value of
                    // likeFlag.
                    new MyAsynTask().execute();

                }
            }
        }
    }
}
