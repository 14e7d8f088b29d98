package com.talrera.dmlove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.push.MiddlePushActivity;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.JobTest;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.SystemMessageAdapter;
import com.talrera.dmlove.bean.Message;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.dmlove.utils.DES;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Job 20 (notices, being kicked and the chat service) and a clicked push (job 21), against the server stand-in.
 */
public class NoticeAndPushJobsTest extends JobTest {

    /** A notice pushed by the back office shows as a notification and is listed among the system notices. */
    @Test
    public void noticeShowsANotification() throws Exception {
        // Returns the signed-in user's username, the address the notice is pushed to.
        long me = ProfileJobsTest.logIn();
        server.pushNotice(me, "周末活动开始了", null);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification arrives over the chat connection, so it is polled for.
        waitFor("notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("周末活动开始了", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());

        SystemMessageActivity list = ProfileJobsTest.openIdle(SystemMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));
        // Exactly one row: a fresh account has no other system notices.
        assertEquals(1, list.rvSystemMsg.getAdapter().getItemCount());
        assertEquals("周末活动开始了", ((TextView) ProfileJobsTest.row(list.rvSystemMsg, 0).findViewById(R.id.tv_body)).getText().toString());
    }

    /** A like message that carries no like value, come while the likes-me screen is open, is listed among the conversations. */
    @Test
    public void likeMessageWithoutItsValueWhileTheLikesScreenIsOpen() throws Exception {
        ProfileJobsTest.logIn();
        open(LikeActivity.class, new Intent(App.ctx, LikeActivity.class).putExtra("where", 1));
        Message like = new Message();
        like.setType(11);
        like.setFrom("10000000009");
        like.setBody("有人喜欢了你");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Events.NOTIFY_UI_RECEIVE_MESSAGE).putExtra("message", like), Events.PERMISSION);
        // Waits on the database, since the open screen shows nothing this test can check.
        waitFor("listed", () -> App.dataBase.queryLatestUserMessage("10000000009") != null);
    }

    /** A notice's bracketed word is its link; an app://home link without a query opens my own profile. */
    @Test
    public void noticeLinkOpensItsPage() throws Exception {
        long me = ProfileJobsTest.logIn();
        server.pushNotice(me, "请看 <我的主页> 吧", "app://home");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        SystemMessageActivity list = ProfileJobsTest.openIdle(SystemMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));
        TextView body = ProfileJobsTest.row(list.rvSystemMsg, 0).findViewById(R.id.tv_body);
        Spanned text = (Spanned) body.getText();
        // The span covers only the bracketed word, without its brackets.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("我的主页", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(body);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OthersHomeActivity.class.getName(), home.getComponent().getClassName());
        // No FROM_KEY extra is what makes the profile screen show my own profile.
        assertEquals(null, home.getStringExtra("FROM_KEY"));

        SystemMessageAdapter.openLink(list, "https://example.com/notice"); // a secure web link opens its page
        assertEquals(WebViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The chat service, once destroyed, hears no more of the app's broadcasts. */
    @Test
    public void destroyedServiceHearsNoBroadcasts() {
        Robolectric.buildService(TalreraService.class).create().destroy();
        // No receiver may be left registered for the service's dispatch broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Events.NOTIFY_DISPATCH)).isEmpty());
    }

    /** Logging in on another device kicks this one: its screens close, the login is forgotten, the launcher opens. */
    @Test
    public void loginElsewhereKicksBackToTheLauncher() throws Exception {
        long me = ProfileJobsTest.logIn();
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = ProfileJobsTest.openIdle(SettingActivity.class, new Intent(app, SettingActivity.class));
        // Cleared so the next started activity read after the kick comes from the kick itself.
        shadowOf(app).clearNextStartedActivities();

        // the other device: the HTTP login, then its chat socket opens the stream
        String phone = String.valueOf(ProfileJobsTest.vcard(me).getLongValue("phone"));
        // The account's password is taken to be "pw-" plus its phone, as ProfileJobsTest.logIn is
        // expected to set it up.
        JSONObject login = ProfileJobsTest.get("v1.2.3/userLoginController/login?phone=" + phone + "&password="
                + ProfileJobsTest.enc(DES.encryptDES("pw-" + phone, TalreraService.getUsbPort())));
        assertEquals(200, login.getIntValue("code"));
        try (Socket other = new Socket("127.0.0.1", server.getChatPort())) {
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            // The server's first line on a new socket carries the channel id, which serves as this
            // session's id.
            String sid = JSON.parseObject(in.readLine()).getJSONObject("data").getString("channelId");
            OutputStream out = other.getOutputStream();
            // One JSON object per line; the stream is opened for my username under the other
            // session.
            out.write(("{\"protocol\":\"STREAM_STREAM\",\"data\":{\"from\":\"" + me + "\",\"sessionId\":\"" + sid + "\"}}\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            // Waits inside the try so the other device's socket stays open until the kick has
            // arrived.
            waitFor("kick", settings::isFinishing);
        }
        // The kick clears the saved token.
        assertEquals("", SPUtils.get(app, TalreraConstant.TOKENID, ""));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the app closed, a clicked push relays through MiddlePushActivity: the launcher opens, then the page of its link. */
    @Test
    public void pushClickOpensTheLauncherAndItsLink() throws Exception {
        runStartedServices(); // the device reports the app's task from here on
        MiddlePushActivity relay = clickPush();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(relay).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With the app open as the start command opens it (services, then the launcher), a clicked push
     * relays on top of the launcher's task and its link opens.
     */
    @Test
    public void pushClickWithTheAppOpenOpensItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        runStartedServices();
        open(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        MiddlePushActivity relay = clickPush();
        assertFalse(relay.isFinishing());
        // getRunningTasks(1) returns only the top task.
        ActivityManager.RunningTaskInfo task = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
        assertEquals(WelcomeActivity.class.getName(), task.baseActivity.getClassName());
        assertEquals(MiddlePushActivity.class.getName(), task.topActivity.getClassName());
        // Two screens: the launcher at the base and the relay on top.
        assertEquals(2, task.numActivities);
    }

    /** Clicks a notification of a push with a web link; its page is the latest screen started. */
    private MiddlePushActivity clickPush() {
        Application app = RuntimeEnvironment.getApplication();
        // the link the vendor receivers build for a clicked notification
        String link = server.getBaseUrl() + "/h5/push";
        Intent push = new Intent(app, MiddlePushActivity.class)
                .setData(Uri.parse("push://push.example/jump?url=" + Uri.encode(link)));
        ActivityController<MiddlePushActivity> screen = Robolectric.buildActivity(MiddlePushActivity.class, push);
        screens.add(screen); // it stays open in place, registered on the EventHub
        MiddlePushActivity relay = screen.create().get();
        Intent page = shadowOf(relay).getNextStartedActivity(); // the latest first
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("url"));
        return relay;
    }
}
