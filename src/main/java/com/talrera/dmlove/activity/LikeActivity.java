/*
 * Shows one of two server-backed lists of people, chosen by the "where" extra (0 or 1), in a paged
 * RecyclerView and lets the user like, remove or open each entry. Requests go out through
 * LikeRequest, and replies come back as LikeBaseResponse events to onEventMainThread, which fills
 * pages through hanleLikeEvents or drops rows through removeRow. index counts pages and flush
 * marks that the next reply is appended rather than replacing the list. A NOTIFY_UI_LIKE_ME
 * broadcast reloads from page zero. The receiver registered in initUI is unregistered in
 * onDestroy.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.LikeAdapter;
import com.talrera.dmlove.bean.DialogText;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.interfaces.DialogInterface;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.like.LikeBaseData;
import com.talrera.dmlove.net.bean.like.LikeBaseResponse;
import com.talrera.dmlove.net.bean.like.LikeData;
import com.talrera.dmlove.net.http.LikeRequest;
import com.talrera.dmlove.utils.ConstellationUtil;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.view.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 喜欢页面
 */
public class LikeActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Static handle to the running activity: set in getLayoutId and cleared in onDestroy, so it is
     * null once the activity is destroyed.
     */
    public static LikeActivity instance;
    private BaseQuickAdapter<LikeData> likeAdapter;
    /**
     * Zero-based page number; requests use index * pageSize as the row offset, so page 2 with
     * pageSize 20 starts at row 40.
     */
    int index = 0;
    int where;// 0表示喜欢的人  1表示喜欢我的
    int pageSize = 20;
    /**
     * Backing list shared with likeAdapter; every change to it here is followed by a notify call
     * on the adapter.
     */
    private ArrayList<LikeData> likeDatas = new ArrayList<>();
    /**
     * Row last tapped for a remove or like; the reply names its friend, whose row is the one dropped.
     */
    int likePosition = 0;
    private MyReciver reciver;
    String likeStr;
    /**
     * Loading dialog, replaced on each requestData call, dismissed on any LikeBaseResponse and
     * shown again by the broadcast receiver.
     */
    private Dialog dialog;
    /**
     * True while a next page is being fetched, so its reply is appended instead of replacing the
     * list; hanleLikeEvents sets it back to false after each reply.
     */
    boolean flush = false;

    @Override
    protected int getLayoutId() {
        // Setting instance here depends on the layout id being requested while the activity is
        // created.
        instance = this;
        return R.layout.activity_like;
    }

    @Override
    protected void initUI() {
        initListener();
    }

    private void initListener() {
        reciver = new MyReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_LIKE_ME);
        // The receiver stays registered for the activity's lifetime; onDestroy pairs this with
        // unregisterReceiver.
        registerReceiver(reciver, filter);
    }

    /**
     * 广播接受者
     */
    private class MyReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.equals(action, Events.NOTIFY_UI_LIKE_ME)) {
                // The list is emptied and the adapter told before the request goes out, so the
                // screen shows no rows while page zero reloads.
                likeDatas.clear();
                likeAdapter.notifyDataSetChanged();
                index = 0;
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                // The request goes straight to LikeRequest with offset 0, not through requestData,
                // so no new loading dialog is created and the header text stays as it is.
                if (where == 1) {//喜欢我的
                    LikeRequest.getLikeMeInfo(index * pageSize, pageSize);
                } else {
                    LikeRequest.getLikeInfo(index * pageSize, pageSize);
                }
            }
        }
    }

    @Override
    protected void initData() {
        where = getIntent().getIntExtra("where", 0);
        likeAdapter = new LikeAdapter(this, R.layout.i_like_item, likeDatas);
        // Load-more is enabled with pageSize as the page length; onLoadMoreRequested answers the
        // adapter when it wants another page.
        likeAdapter.openLoadMore(pageSize, true);
        likeAdapter.setOnLoadMoreListener(this);
        likeAdapter.setOnRecyclerViewItemClickListener(this);
        likeAdapter.setOnRecyclerViewItemChildClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(likeAdapter);
        // First page: index is 0 here, so the offset is 0.
        requestData(where, index * pageSize, pageSize);
    }

    /**
     * Only the where == 1 list gets this empty view; for where 0 nothing is set. The ranges
     * [9,13), [23,27) and [36,40) of the string resource each get a click span and a color, so the
     * text must have at least 40 characters or setSpan throws IndexOutOfBoundsException.
     */
    private void setRvEmptyView() {
        if (where == 1) {//喜欢我的
            View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_like, null);
            likeAdapter.setEmptyView(view);
            TextView tv_like = (TextView) view.findViewById(R.id.tv_empty_like);
            likeStr = getResources().getString(R.string.empty_like_content);
            SpannableString spanString = new SpannableString(likeStr);
            ClickableSpan setAvatar = new ClickMyTextSpan(EMPTY_LINKE.SET_AVATAR);
            spanString.setSpan(setAvatar, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_27D6AA)), 9, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ClickableSpan completeData = new ClickMyTextSpan(EMPTY_LINKE.COMPLETE_DATA);
            spanString.setSpan(completeData, 23, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_27D6AA)), 23, 27, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ClickableSpan goRecognize = new ClickMyTextSpan(EMPTY_LINKE.GO_RECOGNIZE);
            spanString.setSpan(goRecognize, 36, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_27D6AA)), 36, 40, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_like.setText(spanString);
            // LinkMovementMethod is what lets taps on the text reach ClickMyTextSpan.onClick.
            tv_like.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 请求数据
     */
    final void requestData(int where, int index, int pageSize) {
        // The index parameter is a row offset, not the page field of the same name. A where other
        // than 0 or 1 sets no header and sends no request.
        dialog = LoadingDialog.creat(this);
        switch (where) {
            case 0:
                tvHead.setText(getString(R.string.str_i_like));
                LikeRequest.getLikeInfo(index, pageSize);
                break;
            case 1:
                tvHead.setText(getString(R.string.str_like_me));
                LikeRequest.getLikeMeInfo(index, pageSize);
                break;
        }
    }

    public enum EMPTY_LINKE {
        SET_AVATAR,//设置头像
        COMPLETE_DATA,//完善资料
        GO_RECOGNIZE,//情去认证
        GO_HOMEPAGE,//个人主页
    }

    /**
     * Click span that remembers which empty-view link it stands for; onClick maps that link to the
     * screen to start.
     */
    class ClickMyTextSpan extends ClickableSpan {
        EMPTY_LINKE link;

        public ClickMyTextSpan(EMPTY_LINKE link) {
            this.link = link;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            switch (link) {
                case SET_AVATAR:
                    intent.setClass(LikeActivity.this, AppAlbumActivity.class);
                    break;
                case COMPLETE_DATA:
                    intent.setClass(LikeActivity.this, EditBasicDataActivity.class);
                    break;
                case GO_RECOGNIZE:
                    intent.setClass(LikeActivity.this, EditBasicDataActivity.class);
                    // GO_RECOGNIZE opens the same screen as COMPLETE_DATA and differs only by the
                    // transfer-rec extra.
                    intent.putExtra("transfer-rec", true);
                    break;
                case GO_HOMEPAGE:
                    break;
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initListener.
        unregisterReceiver(reciver);
        instance = null;
    }

    /**
     * 请求数据的结果
     */
    public void onEventMainThread(LikeBaseResponse response) {
        // Called by EventBus on the main thread for each posted LikeBaseResponse. The dialog is
        // dismissed before the code check, so a failed reply also clears it.
        if (dialog != null) dialog.dismiss();
        if (response.getCode() == TalreraConstant.SUCCESS) {
            // Each list takes only replies of its own type, so a page meant for the other list
            // leaves likeDatas untouched.
            if (response.getType() == BaseResponseType.LIKE_ME_PEOPLE) {//喜欢我的结果
                if (where == 1) {//喜欢我的
                    hanleLikeEvents(response);
                }
            } else if (response.getType() == BaseResponseType.I_LIKE_PEOPLE) {//我喜欢的结果
                if (where == 0) {//喜欢的
                    hanleLikeEvents(response);
                }
            } else if (response.getType() == BaseResponseType.DISLIKE) {//不喜欢返回结果
                // Removes the row of the friend the reply is about, whatever was tapped since.
                removeRow(response.getFriend());
            } else if (response.getType() == BaseResponseType.LIKE) {//喜欢
                // A negative likeCode means the like was refused and a prompt is shown. Zero or
                // above counts as success, and only the where == 1 list then drops that friend's
                // row.
                LikeBaseData data = response.getData();
                int likeCode = data.getLikeCode();
                if (likeCode < 0) {
                    handleLikeEvent(likeCode);
                } else {//喜欢成功
                    if (where == 1) {
                        removeRow(response.getFriend());
                    }
                }
            }
        }
    }

    /**
     * Removes the first row whose friend id matches and stops there; a friend not in the list
     * changes nothing, and any later duplicate stays.
     */
    private void removeRow(long friend) {
        for (int i = 0; i < likeDatas.size(); i++) {
            if (likeDatas.get(i).getFriend() == friend) {
                likeDatas.remove(i);
                likeAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 处理喜欢事件
     */
    private void hanleLikeEvents(LikeBaseResponse response) {
        // Without flush the reply replaces the list (first page or reload); with flush the new
        // page goes after the existing rows.
        if (!flush) {
            likeDatas.clear();
        }
        LikeBaseData data = response.getData();
        if (data != null) {
            ArrayList<LikeData> friendRelationlist = data.getFriendRelationlist();
            if (friendRelationlist != null) {
                likeDatas.addAll(friendRelationlist);
                // true keeps load-more on for further pages; false, sent when the reply has no
                // list, ends it. A null data object skips both calls.
                likeAdapter.notifyDataChangedAfterLoadMore(true);
            } else {
                likeAdapter.notifyDataChangedAfterLoadMore(false);
            }
        }
        // The empty view is built only when the list is still empty after the merge, for example a
        // first page with no rows.
        if (likeDatas.size() == 0) {
            setRvEmptyView();
        }
        // Reset after every handled page, so only the reply that follows a load-more request
        // appends.
        flush = false;
    }

    /**
     * 处理因为喜欢拿分失败的事件
     */
    private void handleLikeEvent(int code) {
        // Defaults apply to any negative code other than -3 and -4; -3 changes only the left label
        // and -4 changes only the prompt.
        int resIndenty = R.string.indentity_certification;
        int resPrompt = R.string.str_12_like;
        switch (code) {
            case -3:
                resIndenty = R.string.str12_like_left;
                resPrompt = R.string.str_12_like;
                break;
            case -4:
                resPrompt = R.string.str_like_ag;
                break;
        }
        DialogText data = new DialogText();
        data.setText(getString(resPrompt));
        data.setLeftString(getString(resIndenty));
        data.setRightString(getString(R.string.cancel));
        data.setResourceId(R.mipmap.tanchu_tishi_icon);
        // Copied to a final local for the anonymous callback, whose left button acts only when the
        // code was -4, opening certification with FROM_IDENTITY.
        int finalCode = code;
        DialogUtils.showStyleDialog(this, data, R.layout.dialog_style_text, true, new DialogInterface() {
                    @Override
                    public void doLeft(Dialog dialog) {
                        if (finalCode == -4) {
                            CertificationActivity.startCertification(LikeActivity.this, CertificationActivity.FROM_IDENTITY);
                        }
                    }

                    @Override
                    public void doRight(Dialog dialog) {

                    }

                    @Override
                    public void doRight(Dialog dialog, String editText) {

                    }
                }
                , null);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the RecyclerView's queue, so the request runs after the adapter's load-more
        // callback has returned. With pageSize 20, going from index 0 to 1 asks for offset 20, and
        // flush makes the reply append.
        rv.post(new Runnable() {
            @Override
            public void run() {
                flush = true;
                index = index + 1;
                requestData(where, index * pageSize, pageSize);
            }
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        // The size check keeps get(position) off an empty list; only the where == 0 list opens the
        // detail dialog, and taps in the other list do nothing.
        if (likeDatas != null && likeDatas.size() > 0) {
            LikeData likeData = likeDatas.get(position);
            // Age and constellation are worked out from the birthday and stored on the row object
            // itself, which then serves as the dialog's data.
            likeData.setAgeHou(ConstellationUtil.getAgeHou(likeData.getBirthday()));
            likeData.setConstellation(ConstellationUtil.getAgeCo(likeData.getBirthday()));
            likeData.setLeftString(getString(R.string.str_like_again));
            likeData.setRightString(getString(R.string.str_remove));
            if (where == 0) {//喜欢的
                DialogUtils.showStyleDialog(LikeActivity.this, likeData, R.layout.dialog_style_compiste, true, new DialogInterface() {
                    @Override
                    public void doLeft(Dialog dialog) {//再次喜欢
                        // The reply comes back as a LIKE response; in the where == 0 list a
                        // successful like removes no row.
                        LikeRequest.setLike(likeData.getFriend(), 1);
                    }

                    @Override
                    public void doRight(Dialog dialog) {//删除
                        likePosition = position;
                        // The row leaves the list only when the DISLIKE reply arrives and
                        // removeRow finds this friend.
                        LikeRequest.removeLike(likeData.getFriend());
                    }

                    @Override
                    public void doRight(Dialog dialog, String editText) {

                    }
                }, null);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (likeDatas != null && likeDatas.size() > 0) {
            // The row comes from the adapter by position, while the guard checks likeDatas, the
            // list the adapter was built on.
            LikeData item = (LikeData) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_icon://跳转到个人主页
                    Intent intent = new Intent(this, OthersHomeActivity.class);
                    intent.putExtra("FROM_KEY", String.valueOf(item.getFriend()));
                    intent.putExtra("from_like", true);
                    startActivity(intent);
                    break;
                case R.id.tv_like://喜欢
                    likePosition = position;
                    // Sends like value 2, where the detail dialog sends 1; on a successful reply
                    // in the where == 1 list the row is dropped by its friend id.
                    LikeRequest.setLike(item.getFriend(), 2);
                    break;
                case R.id.tv_nofeel://不来电
                    likePosition = position;
                    LikeRequest.removeLike(item.getFriend());
                    // The LIKES_CHANGED_LIKE_ACTIVITY event is posted at once, before the server
                    // has answered the removal.
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setType(BaseResponseType.LIKES_CHANGED_LIKE_ACTIVITY);
                    EventBus.getDefault().post(baseResponse);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The where == 1 list reports by broadcast and the other by result code; both then finish,
        // and a tap on the back row also ends up here.
        if (where == 1) {
            Intent intent = new Intent();
            intent.setAction(Events.NOTIFY_UI_CHAT_DATABASE);
            sendBroadcast(intent);
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
}
