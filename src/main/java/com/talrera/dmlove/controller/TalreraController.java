/*
 * Static helpers that turn network-side events into app state and UI broadcasts. Login success,
 * chat messages, IQ notices and image send requests are wrapped in Intents and sent through
 * App.ctx with Events.PERMISSION, so only receivers holding that permission get them. A kick
 * clears saved login data, resets the activity stack through ActivityController and closes the
 * shared socket channel. The trans* methods convert between ChatMessage, Message, MessageItem,
 * XmppIq and Update, and the remaining methods wrap system services for notifications, service and
 * process checks, and ringer mode.
 */
package com.talrera.dmlove.controller;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.Account;
import com.talrera.dmlove.bean.ChatMessage;
import com.talrera.dmlove.bean.Message;
import com.talrera.dmlove.bean.MessageItem;
import com.talrera.dmlove.bean.XmppIq;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.xml.Dispatcher;
import com.talrera.dmlove.net.netty.SecureChatClientHandler;
import com.talrera.dmlove.utils.UserManager;
import com.talrera.lib.appupdate.model.Update;

import java.util.List;

import de.greenrobot.event.EventBus;

public class TalreraController {
    /**
     * 登陆成功后的处理
     *
     * @param username
     * @param password
     * @param hasBasic
     */
    public static void handleLoginSuccessEvent(long username, String password, int hasBasic) {
        // Updates the in-memory user first, then replaces App.myAccount with a fresh Account that
        // holds the username as its decimal string. That account is saved before the broadcast is
        // sent, and the user info is saved last.
        App.my.setUsername(username);
        App.my.setPassword(password);

        App.myAccount = new Account();
        App.myAccount.setUsername(String.valueOf(username));
        App.myAccount.setPassword(password);

        App.dataBase.saveMyAccount(App.myAccount);

        // 发送 登录成功广播
        Intent intent = new Intent(Events.NOTIFY_UI_LOGIN_SUCCESS);
        intent.putExtra("hasBasic", hasBasic);
        App.ctx.sendBroadcast(intent, Events.PERMISSION);
        UserManager.saveMyInfo(App.my);
    }

    public static void sendImageMessage(String url, String filename){
        Message message = new Message();
        // Only type 10, the URL and the file name are set. The message is handed off by broadcast,
        // and nothing is sent from this method itself.
        message.setType(10);
        message.setUrl(url);
        message.setFileName(filename);
        Intent intent = new Intent(Events.ACTION_REQUEST_SEND_MESSAGE);
        intent.putExtra("msg", message);
        App.ctx.sendBroadcast(intent, Events.PERMISSION);
    }

    public static void handleKickEvent(String channelId, String state) {
        // Acts only when the kick names the channel id stored on this device and the state is
        // exactly force; any other state or channel id is ignored.
        String localChannelId = (String) SPUtils.get(App.ctx, TalreraConstant.CHANNELID, "");
        if (TextUtils.equals(channelId, localChannelId) && TextUtils.equals(state, "force")) {
            // Steps run in this order: post the kick text on EventBus, remove the stored channel
            // id, token and WX_ profile keys, clear the activity stack back to the welcome screen,
            // then close the channel.
            EventBus.getDefault().post(App.ctx.getString(R.string.error_kick));
            //清除登陆信息
            SPUtils.remove(App.ctx, TalreraConstant.CHANNELID);
            SPUtils.remove(App.ctx, TalreraConstant.TOKENID);
            SPUtils.remove(App.ctx, TalreraConstant.WX_NICK);
            SPUtils.remove(App.ctx, TalreraConstant.WX_SEX);
            SPUtils.remove(App.ctx, TalreraConstant.WX_ICON);

            ActivityController.getInstance().cleanAndKick(App.ctx);
            // The static channel is set to null after closing, so a second kick skips the close.
            if (SecureChatClientHandler.channel != null) {
                SecureChatClientHandler.channel.close();//关闭连接
                SecureChatClientHandler.channel = null;
            }

        }

    }

    public static void handleChatMsg(ChatMessage msg) {


        Message message = transToMessage(msg);

        Intent intent = new Intent();
        intent.setAction(Events.NOTIFY_UI_RECEIVE_MESSAGE);
        intent.putExtra("message", message);
        App.ctx.sendBroadcast(intent, Events.PERMISSION);
    }

    /**
     * Maps the incoming chat type to the local code: text 0, audio 1, image 2, gif 9, like 11. Any
     * other type keeps Message's default type. Only audio, image and gif copy the URL, and only
     * audio copies the recording length. Item type is always 99.
     */
    private static Message transToMessage(ChatMessage msg) {
        Message message = new Message();
        message.setId(msg.getId());
        message.setTo(msg.getTo());
        message.setFuture(msg.getFuture());
        message.setFace(msg.getFace());
        message.setFrom(msg.getFrom());
        message.setBody(msg.getBody());
        message.setChatbody(msg.getChatbody());
        message.setAvatar(msg.getAvatar());
        message.setAge(msg.getAge());
        message.setNick(msg.getNick());
        message.setSubject(msg.getSubject());
        message.setViplevel(msg.getViplevel());
        message.setGif(msg.getGif());
        message.setTime(msg.getTime());
        message.setLike(msg.getLike());
        message.setTrans(msg.getTrans());
        switch (msg.getType()) {
            case audio:
                message.setType(1);
                message.setUrl(msg.getUrl());
                message.setReclen(msg.getReclen());
                break;
            case text:
                message.setType(0);
                break;
            case image:
                message.setType(2);
                message.setUrl(msg.getUrl());
                break;
            case gif:
                message.setType(9);
                message.setUrl(msg.getUrl());
                break;
            case like:
                message.setType(11);
                break;
            default:
                break;
        }
        message.setItemType(99);
        return message;
    }

    public static void handleIQ(XmppIq iq) {
        // Only IQs of type notice are broadcast; any other type returns without effect.
        if (iq.getType().equals("notice")) {
            Intent intent = new Intent();
            intent.setAction(Events.NOTIFY_UI_RECEIVE_IQ);
            intent.putExtra("iq", iq);
            App.ctx.sendBroadcast(intent, Events.PERMISSION);
            return;
        }

    }

    /**
     * 初始化messageItem
     */
    public static MessageItem transToMessageItem(Message msg) {
        MessageItem messageItem = new MessageItem();
        messageItem.setId(msg.getId());
        messageItem.setFrom(msg.getFrom());
        // The default item type is 2. A like message (type 11) stays 2 when like is the string 2
        // and becomes 1 for any other like value, null included. For example, type 11 with like 1
        // gives 1, and a text message (type 0) gives 2.
        messageItem.setType(2);
        if (msg.getType() == 11) {
            if (TextUtils.equals(msg.getLike(), "2"))
                messageItem.setType(2);
            else {
                messageItem.setType(1);
            }
        }
        messageItem.setContent(msg.getBody());
        messageItem.setSamllAvatar(msg.getAvatar());
        messageItem.setStatus(1);
        messageItem.setTime(msg.getTime());
        messageItem.setNick(msg.getNick());
        return messageItem;

    }

    /**
     * 初始化messageItem
     */
    public static MessageItem transToMessageItem(XmppIq iq) {
        MessageItem messageItem = new MessageItem();
        messageItem.setId(iq.getId());
        messageItem.setFrom(iq.getFrom());
        messageItem.setContent(iq.getBody());
        messageItem.setTime(iq.getTime());
        // IQ-based items always get type 0, and this method sets no avatar, nick or status on
        // them.
        messageItem.setType(0);
        return messageItem;

    }


    public static Update transToUpdate(Dispatcher dispatcher) {
        // A null dispatcher yields an Update built with an empty string and nothing else set.
        // Otherwise the version name is copied as it is, its digits give the version code, and
        // forced is always false.
        Update update = new Update("");
        if (dispatcher != null) {
            //只智能提示更新，不强制更新
            update.setForced(false);
            update.setVersionCode(TalreraController.transVersionNameToCode(dispatcher.version.ver));
            update.setUpdateUrl(dispatcher.version.url);
            update.setVersionName(dispatcher.version.ver);
            update.setUpdateContent(App.ctx.getString(R.string.str_update_content));
        }
        return update;
    }

    /**
     * Keeps only the digits of the version name, in order, and parses them: 1.2.3 gives 123 and
     * v2.10 gives 210. Null, empty or unkownver give 0. A name with no digits leaves an empty
     * string, and Integer.parseInt then throws NumberFormatException, as it also does when the
     * digits exceed int range.
     */
    public static int transVersionNameToCode(String ver) {
        int value = 0;
        if (!TextUtils.isEmpty(ver) && !ver.equals("unkownver")) {
            String tmp = "";
            for (int i = 0; i < ver.length(); i++) {
                if (ver.charAt(i) >= '0' && ver.charAt(i) <= '9') {
                    tmp += ver.charAt(i);
                }
            }
            value = Integer.parseInt(tmp);
        }
        return value;
    }


    public static void createNotification(Context context, String msg, String title) {
        Notification statusBarNotification = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.small_launcher)
                .setTicker(msg)
                .setContentTitle(title)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true).build();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // All of this app's notifications are cancelled first. notify() uses the fixed id
        // R.string.app_name, so repeated calls replace the same entry.
        nm.cancelAll();// 删除以前所有的

        // Tapping opens the app's launch activity. Request code 1 with FLAG_UPDATE_CURRENT reuses
        // one PendingIntent and refreshes it, and sound is the only default applied.
        PendingIntent pi = PendingIntent.getActivity(context, 1, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT);
        statusBarNotification.contentIntent = pi;
        statusBarNotification.defaults = Notification.DEFAULT_SOUND;
        nm.notify(R.string.app_name, statusBarNotification);
    }


    public static boolean isServiceRunning(Context context, final String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE lifts the cap on how many running services are returned. The match is
        // on the exact fully qualified class name and stops at the first hit.
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static boolean isProessRunning(Context context, final String processName) {
        boolean isRunning = false;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();

        // Compares exact process names and keeps scanning after a match; the result is true if any
        // entry matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : procList) {
            if (appProcess.processName.equals(processName)) {
                isRunning = true;
            }
        }

        return isRunning;
    }

    public static void setVoice(boolean on) {
        AudioManager audioManager = (AudioManager) App.ctx.getSystemService(Context.AUDIO_SERVICE);
        // true restores normal ringer mode and false sets silent; vibrate mode is never chosen
        // here.
        if (on) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL); // 打开铃音
        } else {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT); // 关闭铃音
        }
    }

    public static void handleLoginFailedEvent(int state, boolean isActive) {
        Intent intent = new Intent(Events.NOTIFY_UI_LOGIN_FAIL);
        intent.putExtra("code", state);
        intent.putExtra("isRe", isActive);
        App.ctx.sendBroadcast(intent);
    }


}
