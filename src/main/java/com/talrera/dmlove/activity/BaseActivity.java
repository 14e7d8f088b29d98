/*
 * Base screen setup shared by the app's activities. onCreate inflates the subclass layout, binds
 * its views, registers with EventBus and ActivityController, then calls initUI and initData in
 * that order. onDestroy undoes the EventBus and ActivityController registrations. Relation-change
 * events drive a "like each other" dialog: type "2" shows it at most once per sender for this
 * instance, and type "3" cancels the dialog kept from an earlier doRight. Touches that no view
 * consumes hide the soft keyboard, and Bugtags gets resume, pause and touch callbacks.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.talrera.dmlove.R;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.ActivityController;
import com.talrera.dmlove.interfaces.DialogInterface;
import com.talrera.dmlove.net.bean.RelationChangeResponse;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.lib.utils.ALLog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Description:
 * <p>
 * 封装了界面基本的绑定设置
 */

public abstract class BaseActivity extends FragmentActivity {
    public static final String FROM_KEY = "FROM_KEY";
    /**
     * Dialog handed to doRight, kept so a later type "3" event can cancel it; null until doRight
     * runs.
     */
    Dialog eachDialog;
    /**
     * Senders already handled for a type "2" event in this instance; filled before the
     * top-activity check, so a sender whose event arrived while this screen was not on top is
     * never shown later either.
     */
    private HashMap<String, Boolean> eachMap;
    private String activityName = "";
    BaseActivity baseActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before ButterKnife.bind so the views exist, and binding must come
        // before initUI so subclass fields are filled.
        setContentView(getLayoutId());
        baseActivity = this;
        eachMap = new HashMap<>();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ActivityController.getInstance().add(this);
        printRunningActivity(this, true);
        initUI();
        initData();
    }

    /**
     * 互相喜欢 接收
     *
     * @param rpText 关系变化通知
     */
    public void onEventMainThread(final RelationChangeResponse rpText) {
        final String changeType = rpText.getChangeType();
        if (TextUtils.equals(changeType, "2")) { // 互相喜欢
            // A null lookup means this sender has not been handled yet.
            if (eachMap.get(rpText.getFrom()) == null) {
                eachMap.put(rpText.getFrom(), true);
                // The dialog is shown only when this activity's class is the top activity of the
                // top task.
                if (isTopActivity(baseActivity)) {
                    DialogUtils.showStyleDialog(BaseActivity.this, rpText, R.layout.dialog_style_like_each, true, new DialogInterface() {
                        @Override
                        public void doLeft(Dialog dialog) {
                            dialog.cancel();
                            // Left button opens the chat with the sender, passing the change type
                            // ("2") as likeFlag.
                            Intent intent = new Intent(baseActivity, ChatActivity.class);
                            intent.putExtra("username", rpText.getFrom());
                            intent.putExtra("likeFlag", changeType);
                            startActivity(intent);
                        }

                        @Override
                        public void doRight(Dialog dialog) {
                            eachDialog = dialog;
                        }

                        @Override
                        public void doRight(Dialog dialog, String phone) {

                        }
                    }, null);
                }
            } else if (eachMap.get(rpText.getFrom())) {// 已经显示过一次了

            }
        } else if (TextUtils.equals(changeType, "3")) {
            // Only a dialog stored by doRight is cancelled; with none stored the event does
            // nothing.
            if (eachDialog != null && eachDialog.isShowing()) {
                eachDialog.cancel();
            }
        }
    }

    protected void printRunningActivity(Activity activity, boolean isLoad) {
        String text = activity.toString();
        // Takes the text between the last '.' and the '@' of toString(), e.g.
        // "com.talrera.dmlove.activity.ChatActivity@4a3b" gives "ChatActivity"; a toString()
        // without '@' would throw here.
        activityName = text.substring(text.lastIndexOf(".") + 1, text.indexOf("@"));
        if (isLoad) {
            ALLog.d("app:当前正在加入的界面是:" + activityName);
        } else {
            ALLog.d("app:当前销毁的界面是:" + activityName);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //bugtags页面相关统计
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //bugtags页面相关统计
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev); //bugtags事件相关统计
        return super.dispatchTouchEvent(ev);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no child view consumed, so tapping empty space dismisses
        // the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager) getSystemService(BaseActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityController.getInstance().remove(this);
        printRunningActivity(this, false);
    }

    protected String getAudioDownloadUrl(String url) {
        // Plain concatenation with no separators added, so the constants and url must carry their
        // own slashes.
        return "http://" + TalreraConstant.DOWNLOAD_IP + TalreraConstant.AUDIO_ADDR + url;
    }

    private boolean isTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) getSystemService(BaseActivity.ACTIVITY_SERVICE);
        // Asks for one task, the foreground one, and reads its top activity.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        String cmpNameTemp = runningTaskInfos.get(0).topActivity.getClassName();
        // Substring match: if this is ChatActivity and the top class is "...GroupChatActivity",
        // the result is still true.
        return cmpNameTemp.contains(activity.getClass().getSimpleName());
    }


    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected abstract int getLayoutId();

    /**
     * Runs last in onCreate, after initUI.
     */
    protected abstract void initData();

    /**
     * Runs after views are bound and the EventBus and ActivityController registrations are done.
     */
    protected abstract void initUI();

}
