package com.talrera.dmlove.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.JobTest;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.Message;
import com.talrera.dmlove.bean.MessageItem;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.http.LoginRequest;
import com.talrera.dmlove.net.netty.SecureChatClientHandler;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.dmlove.utils.DES;
import com.talrera.dmlove.utils.home.BrightSpotHelp;
import com.talrera.dmlove.view.flwingswipe.SwipeFlingAdapterView;
import com.talrera.emotion.EmotionManager;
import com.talrera.stub.host.Device;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Jobs 7-12: cards, someone's profile, likes lists, messages, chat and its menu, run through the
 * app's screens against the loopback server stand-in. Other users are played over the server's
 * HTTP API and, for chat, a plain socket speaking the frame format.
 */
public class SocialJobsTest extends JobTest {

    /**
     * Each run starts its phone numbers at a different offset, and incrementAndGet makes every
     * peer in the run one higher. For example, nanoTime ending in 123456 starts at 13712345600,
     * and the first peer gets 13712345601. The numbers stay eleven digits, from 13700000000 up to
     * 13799999900 plus the peers of the run.
     */
    private static final AtomicLong PHONES = new AtomicLong(13700000000L + (System.nanoTime() % 1000000) * 100);
    private static final String PASSWORD = "secret1";

    /** A user played by the test over the server's API. */
    static final class Peer {
        String phone;
        long username;
        /**
         * Either from the API login, or the app's own token when the peer was made by loginApp.
         */
        String token;
        String photo;
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void job7_browseCardsLikeAndPass() throws Exception {
        // The deck: a pass, a like, and a tap that opens a profile.
        Peer fan = peer("Fan");
        Peer me = loginApp("Me");
        api("friendRelationController/addLike", "username", fan.username, "token", fan.token, "friend", me.username, "type", 1);
        // After this deal only the three peers registered below are left to deal, which is why the
        // deck waits for exactly 3 cards.
        api("friendRelationController/queryFlopList", "username", me.username, "token", me.token, "limit", 1000); // earlier tests' users are dealt
        peer("Ann");
        peer("Bea");
        peer("Cid");
        SPUtils.put(App.ctx, "FIRST_PLAY_CARD_KEY", false); // the complete-profile hint was seen on an earlier like

        MainActivity main = open(MainActivity.class);
        SwipeFlingAdapterView deck = main.findViewById(R.id.swipe_view);
        waitFor("cards", () -> deck.getAdapter().getCount() == 3);
        waitFor("my avatar", () -> App.my.getSamllAvatar() != null);
        TextView likesMe = main.findViewById(R.id.ll_bottom).findViewById(R.id.tv_num); // the drawer's "N people like you"
        // The 1 is Fan's like from above.
        waitFor("likes-me count", () -> "1".contentEquals(likesMe.getText()));

        // pass: drag the top card up and let go
        long passed = topCard(deck);
        // A drag up by the whole deck height passes the card.
        drag(deck.getSelectedView(), -deck.getHeight());
        settle();
        assertTrue(topCard(deck) != passed);
        // A pass must store no like.
        assertTrue(!likes(me, passed));

        // like: the heart button flings the next card out through the bottom
        long liked = topCard(deck);
        click(main.findViewById(R.id.cv_like_cion));
        settle();
        waitFor("like stored", () -> likes(me, liked));

        // a tap on the card left opens its profile
        long last = topCard(deck);
        // A drag of 0 is a tap, which opens the card's profile with its username as FROM_KEY.
        drag(deck.getSelectedView(), 0);
        assertEquals(String.valueOf(last), shadowOf(main).getNextStartedActivity().getStringExtra("FROM_KEY"));
    }

    /** A like swipe without a photo asks for one; the photo picked and cropped is uploaded as mine, and the next like goes. */
    @Test
    public void likeSwipeAfterPhotoFromItsPrompt() throws Exception {
        peer("Lou");
        peer("May");
        Peer me = loginApp("Me", false);
        SPUtils.put(App.ctx, "FIRST_PLAY_CARD_KEY", false);
        MainActivity main = open(MainActivity.class);
        SwipeFlingAdapterView deck = main.findViewById(R.id.swipe_view);
        TextView nick = main.findViewById(R.id.tv_my_nick);
        waitFor("cards and me", () -> deck.getAdapter().getCount() >= 2 && "Me".contentEquals(nick.getText()));
        click(main.findViewById(R.id.cv_like_cion));
        settle();
        assertEquals(main.getString(R.string.dialog_upload_avatar_title), dialogText());

        File photo = new File(App.ICON_PATH, "crop.jpg");
        // The icon directory may not exist yet.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        main.fragment.onActivityResult(24, Activity.RESULT_OK, new Intent(photo.getAbsolutePath())); // the crop screen's answer after the gallery
        waitFor("my photo", () -> App.my.getSamllAvatar() != null && !App.my.getSamllAvatar().isEmpty());
        long next = topCard(deck);
        drag(deck.getSelectedView(), deck.getHeight()); // a like: the card dragged out through the bottom
        settle();
        waitFor("like stored", () -> likes(me, next));
    }


    /**
     * Someone's profile: its rows, a like that closes it, the chat offered after a match, and a
     * report.
     */
    @Test
    public void job8_profileLikeChatReport() throws Exception {
        Peer other = peer("Cat");
        api("userVcardController/updateUserVcard", "username", other.username, "token", other.token, "myLabels", "swim,read");
        Peer me = loginApp("Me");

        // the profile fills: sex icon, tags, information rows, last login
        OthersHomeActivity home = openProfile(other);
        waitFor("last login", () -> ((TextView) home.findViewById(R.id.tv_when_online)).length() > 0);
        // Peers are all registered as female.
        assertEquals(R.mipmap.female_icon, shadowOf(((ImageView) home.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        // One tag for each of "swim" and "read".
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.tf_my_tags)).getChildCount());
        assertTrue(rowCount(home.findViewById(R.id.rv_my_personal_info)) > 0);
        assertEquals(View.GONE, home.findViewById(R.id.ll_my_bright).getVisibility()); // no highlight yet

        // like from the profile: the screen closes with OK
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_to_like).getVisibility());
        click(home.findViewById(R.id.iv_to_like));
        // A like from the profile closes it.
        waitFor("like sent", () -> home.isFinishing());
        assertTrue(likes(me, other.username));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(home).getResultCode());

        // once they like me back (and chose a highlight) the profile offers chat instead
        api("userVcardController/updateUserVcard", "username", other.username, "token", other.token, "evaluation", BrightSpotHelp.brightCook);
        api("friendRelationController/addLike", "username", other.username, "token", other.token, "friend", me.username, "type", 1);
        OthersHomeActivity match = openProfile(other);
        waitFor("chat button", () -> match.findViewById(R.id.iv_chat).getVisibility() == View.VISIBLE);
        waitFor("highlight", () -> BrightSpotHelp.brightCook.equals(((TextView) match.findViewById(R.id.tv_bright)).getText().toString()));
        OthersHomeActivity over = openProfile(peer("Fay")); // another profile opened over it leaves this one its own
        assertEquals("Cat", ((TextView) match.findViewById(R.id.tv_nick)).getText().toString());
        click(match.findViewById(R.id.iv_chat));
        Intent chat = shadowOf(match).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(other.username), chat.getStringExtra("username"));

        // report: bottom menu, then a reason
        click(match.findViewById(R.id.iv_others_report));
        // The menu's bt_camera button leads to the dialog of reasons.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_camera));
        assertEquals(match.getString(R.string.str_report_reason_4),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bt_report4)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_report1));
        waitFor("report stored", () -> reported(me, other));
        // Liking in the profile opened over it closes only that one. The first profile stays open.
        click(over.findViewById(R.id.iv_to_like));
        waitFor("the other like sent", over::isFinishing);
        assertTrue(!match.isFinishing());
    }

    /** Someone's profile: a like tapped before it has loaded does nothing; their album, shown again, leaves no old photo behind. */
    @Test
    public void profileBeforeAndAfterItLoads() throws Exception {
        Peer other = peer("Dee");
        // picList holds pairs joined by ',' and ended by ';': "X,X;a,a;b,b;" is three photos,
        // which is the 3 the album waits for.
        api("userAvatarController/saveAvatar", "username", other.username, "token", other.token,
                "picList", other.photo + "," + other.photo + ";a,a;b,b;");
        loginApp("Me");
        org.robolectric.android.controller.ActivityController<OthersHomeActivity> screen = Robolectric.buildActivity(OthersHomeActivity.class,
                new Intent(App.ctx, OthersHomeActivity.class).putExtra("FROM_KEY", String.valueOf(other.username)));
        screens.add(screen);
        // The screen is driven step by step so the like can be tapped after create and before the
        // profile reply is handled.
        OthersHomeActivity home = screen.create().get(); // the profile is asked for; its reply waits for the looper
        home.findViewById(R.id.iv_to_like).performClick();
        screen.start().postCreate(null).resume().visible();
        ViewPager photos = home.findViewById(R.id.vp);
        waitFor("album", () -> photos.getAdapter().getCount() == 3);
        // The like tapped before the profile loaded must not have closed the screen.
        assertTrue(!home.isFinishing());
        com.talrera.dmlove.net.http.HomeRequest.getInfoDetail(String.valueOf(other.username)); // as a chat opened from here does
        settle(); // the album comes again and the photos are rebuilt
        // ViewPager keeps one page on each side by default, so on the last page only pages 1 and 2
        // should be children. Photos left over from the first album would raise the count.
        photos.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, photos.getChildCount()); // the last photo and the one before it
    }

    /**
     * Both likes lists: liking back makes a match, and removing a like clears it.
     */
    @Test
    public void job9_likesListsLikeBackAndRemove() throws Exception {
        Peer fan = peer("Dot");
        Peer crush = peer("Eve");
        Peer me = loginApp("Me");
        api("friendRelationController/addLike", "username", fan.username, "token", fan.token, "friend", me.username, "type", 1);
        api("friendRelationController/addLike", "username", me.username, "token", me.token, "friend", crush.username, "type", 1);

        // likes me (opened over the main screen): like back turns the row into a match
        open(MainActivity.class);
        LikeActivity likesMe = open(LikeActivity.class,
                new Intent(App.ctx, LikeActivity.class).putExtra("where", 1));
        RecyclerView rv = likesMe.findViewById(R.id.rv);
        waitFor("likes-me row", () -> rowCount(rv) == 1);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like));
        waitFor("liked back", () -> rowCount(rv) == 0);
        // 3 is both sides liking.
        assertEquals(3, friendType(me, fan.username));
        waitFor("match dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.iv_other_head) != null));

        // I like: the row's dialog removes the like
        LikeActivity iLike = open(LikeActivity.class,
                new Intent(App.ctx, LikeActivity.class).putExtra("where", 0));
        RecyclerView rv0 = iLike.findViewById(R.id.rv);
        waitFor("I-like row", () -> rowCount(rv0) == 1);
        click(rv0.findViewHolderForAdapterPosition(0).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        waitFor("removed", () -> rowCount(rv0) == 0);
        assertEquals(0, friendType(me, crush.username));
    }

    /** Likes me: a refresh while scrolling, then two rows dismissed before either reply. */
    @Test
    public void likesMeRefreshAndDismissTwo() throws Exception {
        Peer me = loginApp("Me");
        for (int i = 0; i < 9; i++) {
            Peer fan = peer("Fan" + i);
            api("friendRelationController/addLike", "username", fan.username, "token", fan.token, "friend", me.username, "type", 1);
        }
        LikeActivity likesMe = open(LikeActivity.class, new Intent(App.ctx, LikeActivity.class).putExtra("where", 1));
        RecyclerView rv = likesMe.findViewById(R.id.rv);
        waitFor("likes-me rows", () -> rowCount(rv) == 9);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(com.talrera.dmlove.config.Events.NOTIFY_UI_LIKE_ME));
        // The looper runs one task at a time until the refresh has emptied the list. The 1000
        // bound stops the loop if the list never empties.
        for (int i = 0; i < 1000 && rowCount(rv) > 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to the broadcast; its reply waits
        }
        // The scroll happens while the rows are gone and the refresh reply is still pending.
        rv.scrollBy(0, rv.getHeight()); // the user scrolls meanwhile
        waitFor("rows again", () -> rowCount(rv) == 9);

        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The friends at positions 2 to 8 are noted before the dismissals, so the seven rows that
        // remain must be exactly these, in this order.
        List<Long> kept = new ArrayList<>();
        for (int i = 2; i < 9; i++) {
            kept.add(((com.talrera.dmlove.net.bean.like.LikeData) ((com.chad.library.adapter.base.BaseQuickAdapter<?>) rv.getAdapter()).getItem(i)).getFriend());
        }
        // Both taps run before the looper does, so the second dismissal starts before the first
        // one's reply.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nofeel).performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_nofeel).performClick();
        waitFor("two dismissed", () -> rowCount(rv) == 7);
        for (int i = 0; i < 7; i++) {
            assertEquals(kept.get(i), (Long) ((com.talrera.dmlove.net.bean.like.LikeData) ((com.chad.library.adapter.base.BaseQuickAdapter<?>) rv.getAdapter()).getItem(i)).getFriend());
        }
    }

    /** Mutual likes: the list's view is rebuilt (its page let go and taken back) and still lists and refreshes once. */
    @Test
    public void mutualLikesViewRebuilt() throws Exception {
        Peer friend = peer("Ivo");
        Peer me = loginApp("Me");
        match(me, friend);
        open(MainActivity.class);
        waitFor("mutual like listed", () -> com.talrera.dmlove.fragment.LikeFragment.instance != null
                && rowCount(com.talrera.dmlove.fragment.LikeFragment.instance.getView().findViewById(R.id.rv_like_list)) == 1);
        com.talrera.dmlove.fragment.LikeFragment likes = com.talrera.dmlove.fragment.LikeFragment.instance;
        // commitNow applies each transaction at once, so the view really is destroyed and created
        // again before the list is read.
        likes.getFragmentManager().beginTransaction().detach(likes).commitNow();
        likes.getFragmentManager().beginTransaction().attach(likes).commitNow();
        RecyclerView mutual = likes.getView().findViewById(R.id.rv_like_list);
        waitFor("listed again", () -> rowCount(mutual) == 1);
        // The rebuilt view must not register its receiver a second time: one receiver for the
        // action, not two.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(com.talrera.dmlove.config.Events.NOTIFY_UI_LIKE_EACHOTHER)).count());
    }


    /**
     * The message list shows the likes row, a chat row and a notice, and a chat row opens that
     * chat.
     */
    @Test
    public void job10_messagesAndMutualLikes() throws Exception {
        Peer friend = peer("Fay");
        Peer me = loginApp("Me");
        api("friendRelationController/addLike", "username", friend.username, "token", friend.token, "friend", me.username, "type", 1);
        api("friendRelationController/addLike", "username", me.username, "token", me.token, "friend", friend.username, "type", 1);
        ChatPeer chat = new ChatPeer(friend);

        MainActivity main = open(MainActivity.class);
        RecyclerView messages = main.findViewById(R.id.rv_msg_list);
        RecyclerView mutual = main.findViewById(R.id.rv_like_list);
        waitFor("mutual like listed", () -> rowCount(mutual) == 1);

        chat.send(me, "hi there");
        server.pushNotice(me.username, "welcome", null);
        // Row types as rowTypes gives them: 0 for the notice, 1 for likes me and 2 for the chat.
        waitFor("likes row, chat and notice listed", () -> rowTypes(messages).containsAll(java.util.List.of(0, 1, 2)));
        MessageItem row = (MessageItem) ((com.chad.library.adapter.base.BaseQuickAdapter<?>) messages.getAdapter()).getItem(rowTypes(messages).indexOf(2));
        assertEquals(String.valueOf(friend.username), row.getFrom());
        assertEquals("hi there", row.getContent());
        assertEquals("", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dot)).getText().toString()); // the unread dot holds no text

        // a chat row opens the chat with its sender
        click(messages.findViewHolderForAdapterPosition(rowTypes(messages).indexOf(2)).itemView);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(friend.username), open.getStringExtra("username"));
        chat.close();
    }

    /**
     * Text from the box goes out over the socket, and their answer is listed.
     */
    @Test
    public void job11_chatTextBothWays() throws Exception {
        Peer friend = peer("Gia");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatPeer peerSocket = new ChatPeer(friend);
        ChatActivity chat = openChat(friend);
        RecyclerView list = chat.findViewById(R.id.rv_list);

        EditText edit = chat.findViewById(R.id.chat_edit);
        edit.setText("hello Gia");
        // With text in the box, ib_add sends it. With an empty box, as in job11_chatImage, it
        // opens the attachment bar.
        click(chat.findViewById(R.id.ib_add));
        JSONObject sent = peerSocket.nextChat();
        assertEquals("hello Gia", sent.getString("body"));
        assertEquals("text", sent.getString("type"));
        assertEquals(String.valueOf(me.username), sent.getString("from"));
        // The box is cleared once the message is sent.
        assertEquals("", edit.getText().toString());

        peerSocket.send(me, "hello back");
        // Two rows: mine and their answer.
        waitFor("answer shown", () -> rowCount(list) == 2);
        assertEquals("hello back", ((Message) ((com.chad.library.adapter.base.BaseQuickAdapter<?>) list.getAdapter()).getItem(1)).getBody());
        peerSocket.close();
    }

    /** Time headers: the first message shows today's time of day, one within three minutes of it shows none. */
    @Test
    public void chatTimeHeaders() throws Exception {
        Peer friend = peer("Ina");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatPeer peerSocket = new ChatPeer(friend);
        ChatActivity chat = openChat(friend);
        RecyclerView list = chat.findViewById(R.id.rv_list);

        peerSocket.send(me, "one");
        waitFor("first shown", () -> rowCount(list) == 1);
        peerSocket.send(me, "two");
        waitFor("second shown", () -> rowCount(list) == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter positions count the list's header, while getItem counts data rows only: item 0
        // sits at position 1.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_time).getVisibility());
        String header = ((TextView) first.findViewById(R.id.tv_time)).getText().toString();
        // Message times are in seconds (ChatPeer sends currentTimeMillis() / 1000), so they are
        // scaled to milliseconds for SimpleDateFormat.
        long sent = ((Message) ((com.chad.library.adapter.base.BaseQuickAdapter<?>) list.getAdapter()).getItem(0)).getTime() * 1000;
        // Today's header is the time of day alone, without the 周 form.
        assertTrue(header, header.endsWith(new java.text.SimpleDateFormat("HH:mm").format(sent)) && !header.contains("周"));
        // The second message was sent seconds after the first, well inside the three minutes, so
        // its header stays hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_time).getVisibility());
        peerSocket.close();
    }

    /** A message sent before the partner's profile has come is sent and listed. */
    @Test
    public void chatSendBeforeTheProfileCame() throws Exception {
        Peer friend = peer("Kai");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatPeer peerSocket = new ChatPeer(friend);
        // The lock is held only while the chat opens and sends. nextChat below must wait until the
        // block has ended, because the server cannot answer while it is held.
        synchronized (server) { // the server answers nothing meanwhile: the profile has not come
            ChatActivity chat = open(ChatActivity.class,
                    new Intent(App.ctx, ChatActivity.class).putExtra("username", String.valueOf(friend.username)));
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("early");
            chat.findViewById(R.id.ib_add).performClick();
        }
        assertEquals("early", peerSocket.nextChat().getString("body"));
        peerSocket.close();
    }

    /** Leaving a chat while its history loads closes it cleanly. */
    @Test
    public void chatLeftWhileItsHistoryLoads() throws Exception {
        Peer friend = peer("Liv");
        Peer me = loginApp("Me");
        match(me, friend);
        List<Runnable> held = new ArrayList<>();
        // AsyncTasks are queued in held instead of running, so the history query can be run after
        // the screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(held::add); // the history query runs when the test says
        try {
            openChat(friend); // the profile came: the history loads
            // The screen is taken off screens so it is not closed a second time later. Its held
            // tasks run only after destroy.
            screens.remove(screens.size() - 1).pause().stop().destroy();
            held.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Reset in finally so later tests run their AsyncTasks again, even when this one
            // fails.
            ShadowPausedAsyncTask.reset();
        }
    }

    /** Emoji: a face from the panel shows as its picture in the box and in my bubble, and goes out as its key. */
    @Test
    public void job11_chatEmoji() throws Exception {
        Peer friend = peer("Lea");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatPeer peerSocket = new ChatPeer(friend);
        ChatActivity chat = openChat(friend);

        facePage(chat, EmotionManager.EmotionType.normal).performItemClick(null, 0, 0);
        EditText edit = chat.findViewById(R.id.chat_edit);
        // The box holds the face's key text, drawn over by one ImageSpan.
        assertEquals("[微笑]", edit.getText().toString());
        assertEquals(1, edit.getText().getSpans(0, edit.length(), ImageSpan.class).length);
        click(chat.findViewById(R.id.ib_add));
        assertEquals("[微笑]", peerSocket.nextChat().getString("body"));
        RecyclerView list = chat.findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is my bubble, the first row below the header.
        TextView bubble = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_text);
        assertEquals(1, ((Spanned) bubble.getText()).getSpans(0, bubble.length(), ImageSpan.class).length);
        peerSocket.close();
    }

    /** Faces: when a pack gives way to another, the open panel's page shows the new pack's faces. */
    @Test
    public void chatFacePagesFollowThePacks() throws Exception {
        Peer friend = peer("Ria");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatActivity chat = openChat(friend);
        EmotionManager manager = EmotionManager.getInstance();
        List<com.talrera.emotion.bean.Emotion> faces = manager.getEmtionPackage("default").getEmos();
        try {
            manager.getAllEmtionPackage().put("toon", facePack("toon", faces)); // 9 faces, 8 on its first page
            manager.updateEmotion();
            assertEquals(8, facePage(chat, EmotionManager.EmotionType.cartoon).getAdapter().getCount());
            manager.getAllEmtionPackage().remove("toon");
            manager.getAllEmtionPackage().put("toon2", facePack("toon2", faces.subList(0, 3)));
            manager.updateEmotion();
            shadowOf(Looper.getMainLooper()).idle();
            // The panel stays open here, so the page on show has to follow the new pack without
            // another trip through the face bar.
            assertEquals(3, shownFacePage(chat).getAdapter().getCount());
        } finally {
            manager.getAllEmtionPackage().remove("toon");
            manager.getAllEmtionPackage().remove("toon2");
            manager.updateEmotion();
        }
    }

    /** GIF: the pack the server offers is downloaded and installed (one that is no zip is refused); a GIF goes out by its name (its media file id). */
    @Test
    public void job11_chatGif() throws Exception {
        // The pack stays offered, so every later chat installs it again over its files: ZipUtils asks
        // the SecurityManager first, which on Android allows all; the JVM's default policy would refuse.
        Policy.setPolicy(new Policy() {
            @Override
            public boolean implies(ProtectionDomain domain, Permission permission) {
                return true;
            }
        });
        // The stored file's id serves as both the face's name and its file name inside the pack.
        String gif = server.storeFile("file", "gif", "GIF89a".getBytes(StandardCharsets.US_ASCII));
        server.addFacePack("party", zip("party/emotion.xml",
                "<package id=\"party\" name=\"party\" type=\"gif\" from=\"network\" icon=\"icon.png\" url=\"\">"
                        + "<emotion desc=\"dance\" faceName=\"[dance]\" name=\"" + gif + "\" /></package>",
                "party/png/icon.png", "png", "party/png/" + gif, "GIF89a"));
        Peer friend = peer("Mia");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatPeer peerSocket = new ChatPeer(friend);
        ChatActivity chat = openChat(friend);
        waitFor("pack installed", () -> EmotionManager.getInstance().getEmtionPackage("party") != null);

        facePage(chat, EmotionManager.EmotionType.gif).performItemClick(null, 0, 0);
        JSONObject sent = peerSocket.nextChat();
        assertEquals("gif", sent.getString("type"));
        assertEquals(gif, sent.getString("url"));

        // theirs shows as a GIF too
        peerSocket.send(me, "gif", "[GIF表情]", gif);
        RecyclerView list = chat.findViewById(R.id.rv_list);
        waitFor("their GIF", () -> rowCount(list) == 2);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_face).getVisibility()); // below the header and mine
        peerSocket.close();

        // a pack that is no zip fails to install, and says so
        server.putPage("/emotion/broken.zip", "application/zip", "no zip".getBytes(StandardCharsets.US_ASCII));
        // Called directly so the pack's URL can point at a file that is not a zip.
        chat.showDownloadFace(server.getBaseUrl() + "/emotion/broken.zip");
        waitFor("install failed", () -> chat.getString(R.string.str_download_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Image from the album: it is uploaded to the chat files, then a MESSAGE carries its file id. */
    @Test
    public void job11_chatImage() throws Exception {
        Peer friend = peer("Nia");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatPeer peerSocket = new ChatPeer(friend);
        ChatActivity chat = openChat(friend);
        File picture = new File(App.ctx.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        click(chat.findViewById(R.id.ib_add)); // the attachment bar
        click(chat.findViewById(R.id.ll_photo));
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JSONObject sent = peerSocket.nextChat();
        assertEquals("image", sent.getString("type"));
        // The file can be fetched by the id in the message, so it was uploaded first.
        assertTrue(media("file", sent.getString("url")).length > 0);

        // my bubble shows the picture after the upload (the reply binds it anew) and in the reopened chat
        peerSocket.send(me, "nice");
        waitFor("reply", () -> rowCount(chat.findViewById(R.id.rv_list)) == 2);
        waitFor("my picture after upload", () -> myPicture(chat) != null && myPicture(chat).getDrawable() != null);
        ChatActivity reopened = openChat(friend);
        waitFor("my picture reopened", () -> myPicture(reopened) != null && myPicture(reopened).getDrawable() != null);
        // a tap opens it large
        click((View) myPicture(reopened).getParent());
        Intent large = shadowOf(reopened).getNextStartedActivity();
        assertEquals(ImageLargeActivity.class.getName(), large.getComponent().getClassName());
        assertTrue(((ImageView) open(ImageLargeActivity.class, large).findViewById(R.id.ziv)).getDrawable() != null);
        peerSocket.close();
    }

    /**
     * Voice: hold to talk, let go after 2 s; the recording is uploaded, then a MESSAGE carries its
     * file id and length. Robolectric's MediaRecorder writes no file, so the test plays the
     * microphone: it writes the recorder's output file while the button is held (and tells the player its length).
     */
    @Test
    public void job11_chatVoice() throws Exception {
        Peer friend = peer("Ola");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatPeer peerSocket = new ChatPeer(friend);
        ChatActivity chat = openChat(friend);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone whose storage is there
        click(chat.findViewById(R.id.ib_radio)); // keyboard -> hold-to-talk
        View speak = chat.findViewById(R.id.tv_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        touch(speak, MotionEvent.ACTION_DOWN);
        byte[] voice = "#!AMR\nvoice".getBytes(StandardCharsets.US_ASCII);
        // The output file is read after ACTION_DOWN, once the hold has started recording, and is
        // written before the button is let go.
        File recording = chat.recoder.getOutPutFile();
        Files.write(recording.toPath(), voice);
        // A 2000 ms duration for this file is what the upload reports as reclen "2".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getCanonicalPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The hold is measured both by the wall clock and by the looper's clock, so both are moved
        // just past 2 s.
        Thread.sleep(2100); // the hold is timed by the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        touch(speak, MotionEvent.ACTION_UP);
        JSONObject sent = peerSocket.nextChat();
        assertEquals("audio", sent.getString("type"));
        assertEquals("2", sent.getString("reclen"));
        assertArrayEquals(voice, media("audio", sent.getString("url")));
        peerSocket.close();
    }

    /**
     * From the chat menu: a report, clearing the chat, and an unmatch that closes it and reaches
     * the other side.
     */
    @Test
    public void job12_reportClearAndUnmatch() throws Exception {
        Peer friend = peer("Hal");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatPeer peerSocket = new ChatPeer(friend);
        ChatActivity chat = openChat(friend);
        RecyclerView list = chat.findViewById(R.id.rv_list);
        peerSocket.send(me, "hey");
        waitFor("message shown", () -> rowCount(list) == 1);

        click(chat.findViewById(R.id.ll_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_report));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_report2));
        waitFor("report stored", () -> reported(me, friend));

        click(chat.findViewById(R.id.ll_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_clean));
        // click has run the looper, so the list is already empty.
        assertEquals(0, rowCount(list));
        assertTrue(App.dataBase.querryChatMessage(String.valueOf(friend.username), false).isEmpty());

        click(chat.findViewById(R.id.ll_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dislike));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)); // "delete them"
        waitFor("chat closed", chat::isFinishing);
        assertEquals(0, friendType(me, friend.username));
        while (!"3".equals(peerSocket.next("MESSAGE").getString("like"))) {
            // the match notice ("2") came first; the unmatch notice reaches them too
        }
        peerSocket.close();
    }


    // ------------------------------------------------------------------ rules the jobs rest on

    /** A like swipe sends nothing while I have no photo: it asks for one. */
    @Test
    public void likeSwipeWithoutPhotoAsksForOne() throws Exception {
        peer("Ivy");
        peer("Kim");
        Peer me = loginApp("Me", false);

        MainActivity main = open(MainActivity.class);
        SwipeFlingAdapterView deck = main.findViewById(R.id.swipe_view);
        TextView nick = main.findViewById(R.id.tv_my_nick);
        waitFor("cards and me", () -> deck.getAdapter().getCount() >= 2 && "Me".contentEquals(nick.getText()));

        long first = topCard(deck);
        click(main.findViewById(R.id.cv_like_cion));
        settle();
        assertEquals(main.getString(R.string.dialog_upload_avatar_title), dialogText());
        assertTrue(!likes(me, first));

    }

    /** Offline, the send button sends nothing; when the other side unmatches, the open chat closes. */
    @Test
    public void chatOfflineAndUnmatchedByTheOtherSide() throws Exception {
        Peer friend = peer("Jo");
        Peer me = loginApp("Me");
        match(me, friend);
        ChatPeer peerSocket = new ChatPeer(friend);
        ChatActivity chat = openChat(friend);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        waitFor("offline", () -> !TalreraService.isNetWorkAviable);
        EditText edit = chat.findViewById(R.id.chat_edit);
        edit.setText("lost");
        click(chat.findViewById(R.id.ib_add));
        // Nothing was sent: the text stays in the box and no row is added.
        assertEquals("lost", edit.getText().toString());
        assertEquals(0, rowCount(chat.findViewById(R.id.rv_list)));

        api("friendRelationController/deleteNotLike", "username", friend.username, "token", friend.token, "friend", me.username);
        waitFor("chat closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // it closes 3 s after the notice
            return chat.isFinishing();
        });
        peerSocket.close();
    }

    // ------------------------------------------------------------------ helpers

    /** The picture view of the chat's first bubble (below the list's header), scrolled to (null until laid out). */
    private static ImageView myPicture(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rv_list);
        // Scrolling first lets the row be laid out. Until it is, there is no holder and the result
        // is null.
        list.scrollToPosition(1);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        return row == null ? null : row.itemView.findViewById(R.id.iv_img);
    }

    private static long topCard(SwipeFlingAdapterView deck) {
        return ((com.talrera.dmlove.bean.User) deck.getAdapter().getItem(0)).getUsername();
    }

    /** Text of the dialog on top (the dialog_style_text layouts). */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString();
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run (its debounce). */
    private static void click(View view) {
        // A view without a click listener returns false and fails the test here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the animations and the network replies through. */
    private static void settle() throws InterruptedException {
        // Ten rounds move the looper clock 1 s in all, and the real 20 ms sleeps give the network
        // threads at least 200 ms to answer in between.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * A single touch event at (10, 10) inside the view.
     */
    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    /** Opens the face panel on the first page of the first pack of this type (through its bar); that page's grid. */
    private static GridView facePage(ChatActivity chat, EmotionManager.EmotionType type) {
        click(chat.findViewById(R.id.ib_face));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the panel opens 500 ms after the keyboard closes
        android.support.v4.app.Fragment emotion = chat.getSupportFragmentManager().findFragmentByTag("tag_emotion_fragment");
        View panel = emotion.getView();
        int pack = 0;
        // pack is then used as the face bar's position, so this relies on the bar listing packs in
        // getEmotionPackageByPosition order.
        while (EmotionManager.getInstance().getEmotionPackageByPosition(pack).getType() != type) {
            pack++;
        }
        ((AdapterView<?>) panel.findViewById(com.talrera.emotion.R.id.hlv_face_bar)).performItemClick(null, pack, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shownFacePage(chat);
    }

    /** The grid of the face panel's page on show. */
    private static GridView shownFacePage(ChatActivity chat) {
        android.support.v4.app.Fragment emotion = chat.getSupportFragmentManager().findFragmentByTag("tag_emotion_fragment");
        ViewPager pager = emotion.getView().findViewById(com.talrera.emotion.R.id.vp_face);
        // FragmentPagerAdapter tags its pages "android:switcher:" + the pager's view id + ":" +
        // the item id, so this finds the fragment of the current page.
        return emotion.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":"
                + ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItemId(pager.getCurrentItem()))
                .getView().findViewById(com.talrera.emotion.R.id.gv_face);
    }

    /** A cartoon pack of these faces. */
    private static com.talrera.emotion.bean.EmotionPackage facePack(String name, List<com.talrera.emotion.bean.Emotion> faces) {
        com.talrera.emotion.bean.EmotionPackage pack = new com.talrera.emotion.bean.EmotionPackage();
        pack.setName(name);
        pack.setType(EmotionManager.EmotionType.cartoon);
        pack.setEmos(new ArrayList<>(faces));
        return pack;
    }

    /** A zip of the given entries (name, text, name, text...). */
    private static byte[] zip(String... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // entries come in pairs, and an odd count throws on the last name.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A file as the media server serves it. */
    private static byte[] media(String dir, String id) throws Exception {
        // Media files are served at /MediaServer/<dir>/fileid/<id>.
        try (InputStream in = new URL(server.getBaseUrl() + "/MediaServer/" + dir + "/fileid/" + id).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Touch down at (100, 300), move halfway at +50 ms, reach dy at +100 ms, and let go at +150
     * ms. A dy of 0 is a tap.
     */
    private static void drag(View card, float dy) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }



    /** The other side of a chat: a plain socket speaking the frame format, bound to a peer. */
    static final class ChatPeer {
        final Socket socket;
        final BufferedReader in;
        final Peer peer;

        ChatPeer(Peer peer) throws Exception {
            this.peer = peer;
            socket = new Socket("127.0.0.1", server.getChatPort());
            // A read waits at most 10 s and then throws, instead of blocking the test forever.
            socket.setSoTimeout(10000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            JSONObject stream = new JSONObject();
            stream.put("from", String.valueOf(peer.username));
            stream.put("to", "mk");
            write("STREAM_STREAM", stream);
            // Frames of other protocols and other CONNECT messages are read and dropped until the
            // login answer comes.
            while (!"login ok".equals(next("CONNECT").getString("msg"))) {
                // the greeting comes first
            }
        }

        void write(String protocol, JSONObject data) throws Exception {
            JSONObject f = new JSONObject();
            f.put("protocol", protocol);
            f.put("data", data);
            // One JSON frame per line, newline-ended and in UTF-8. next reads frames back with
            // readLine.
            socket.getOutputStream().write((f.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
        }

        void send(Peer to, String text) throws Exception {
            send(to, "text", text, null);
        }

        void send(Peer to, String type, String text, String url) throws Exception {
            JSONObject m = new JSONObject();
            // nanoTime gives each message its own id within the run.
            m.put("id", "m" + System.nanoTime());
            m.put("from", String.valueOf(peer.username));
            m.put("to", String.valueOf(to.username));
            m.put("body", text);
            m.put("type", type);
            m.put("url", url);
            m.put("time", System.currentTimeMillis() / 1000);
            m.put("nick", "peer");
            write("MESSAGE", m);
        }

        /** The data of the next chat message (like notices are skipped). */
        JSONObject nextChat() throws Exception {
            JSONObject m;
            do {
                m = next("MESSAGE");
            } while ("like".equals(m.getString("type")));
            return m;
        }

        /** The data of the next frame of this protocol (others are skipped). */
        JSONObject next(String protocol) throws Exception {
            while (true) {
                waitFor(protocol, () -> { // the main looper runs meanwhile: uploads answer on it
                    try {
                        return in.ready();
                    } catch (java.io.IOException e) {
                        // An error counts as ready, so readLine below raises the failure instead
                        // of the wait running out.
                        return true;
                    }
                });
                String line = in.readLine();
                // null means the server closed the socket.
                if (line == null) {
                    throw new AssertionError("socket closed waiting for " + protocol);
                }
                JSONObject f = JSON.parseObject(line);
                // A frame of another protocol is dropped, not kept for a later call.
                if (protocol.equals(f.getString("protocol"))) {
                    return f.getJSONObject("data");
                }
            }
        }

        void close() throws Exception {
            socket.close();
        }
    }

    /**
     * Each likes the other, so friendType becomes 3 on both sides.
     */
    private static void match(Peer a, Peer b) {
        api("friendRelationController/addLike", "username", a.username, "token", a.token, "friend", b.username, "type", 1);
        api("friendRelationController/addLike", "username", b.username, "token", b.token, "friend", a.username, "type", 1);
    }

    private static ChatActivity openChat(Peer other) throws InterruptedException {
        ChatActivity chat = open(ChatActivity.class,
                new Intent(App.ctx, ChatActivity.class).putExtra("username", String.valueOf(other.username)));
        TextView nick = chat.findViewById(R.id.tv_nick);
        // The partner's nick shows once their profile has come.
        waitFor("chat partner", () -> nick.getText().length() > 0);
        return chat;
    }

    /** MessageItem types of the message list rows (0 notice, 1 likes me, 2 chat). */
    private static java.util.List<Integer> rowTypes(RecyclerView rv) {
        java.util.List<Integer> types = new java.util.ArrayList<>();
        for (int i = 0; i < rowCount(rv); i++) {
            types.add(((MessageItem) ((com.chad.library.adapter.base.BaseQuickAdapter<?>) rv.getAdapter()).getItem(i)).getType());
        }
        return types;
    }

    private static OthersHomeActivity openProfile(Peer other) throws InterruptedException {
        OthersHomeActivity home = open(OthersHomeActivity.class,
                new Intent(App.ctx, OthersHomeActivity.class).putExtra("FROM_KEY", String.valueOf(other.username)));
        // Either button shows once the profile has loaded.
        waitFor("profile", () -> home.findViewById(R.id.iv_to_like).getVisibility() == View.VISIBLE
                || home.findViewById(R.id.iv_chat).getVisibility() == View.VISIBLE);
        return home;
    }

    private static boolean reported(Peer by, Peer who) {
        for (JSONObject r : server.getReports()) {
            // Both report fields are compared as strings.
            if (String.valueOf(by.username).equals(r.getString("username")) && String.valueOf(who.username).equals(r.getString("accused"))) {
                return true;
            }
        }
        return false;
    }

    /** Data rows of a list (header, empty and loading rows left out). */
    private static int rowCount(RecyclerView rv) {
        com.chad.library.adapter.base.BaseQuickAdapter<?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?>) rv.getAdapter();
        int n = 0;
        try {
            // Counts by asking getItem for each index until it throws IndexOutOfBoundsException,
            // so it only works while getItem throws past the last data row.
            while (true) {
                a.getItem(n);
                n++;
            }
        } catch (IndexOutOfBoundsException end) {
            return n;
        }
    }

    /** 0 none, 1 I like them, 2 they like me, 3 both. */
    private static int friendType(Peer me, long other) {
        return api("userVcardController/queryDetail", "username", me.username, "friend", other, "token", me.token)
                .getJSONObject("data").getIntValue("friendType");
    }

    /** Does {@code from} like {@code to}, as {@code to}'s likes-me list or their match shows it. */
    private static boolean likes(Peer from, long to) {
        JSONObject d = api("userVcardController/queryDetail", "username", from.username, "friend", to, "token", from.token)
                .getJSONObject("data");
        int type = d.getIntValue("friendType");
        return type == 1 || type == 3;
    }

    /** A new user with a name, sex and photo, logged in over the API. */
    static Peer peer(String nick) throws Exception {
        return peer(nick, true);
    }

    static Peer peer(String nick, boolean withPhoto) throws Exception {
        Peer p = new Peer();
        p.phone = String.valueOf(PHONES.incrementAndGet());
        // Register and login over the API take the password encrypted by DES.encryptDES under
        // TalreraService.getUsbPort().
        String pwd = DES.encryptDES(PASSWORD, TalreraService.getUsbPort());
        api("sysConfigController/sendSmsCode", "phone", p.phone, "areaCode", "86", "type", "register");
        JSONObject reg = api("usersController/saveRegister", "phone", p.phone, "areaCode", "86",
                "smsCode", server.getSmsCode(p.phone), "password", pwd);
        assertEquals(200, reg.getIntValue("code"));
        login(p, pwd);
        // The photo is stored even without withPhoto, so p.photo is always set, while the avatars
        // are then left as "".
        String photo = server.storeFile("photo", "jpg", new byte[]{1, 2, 3});
        p.photo = photo;
        api("userVcardController/updateUserVcard", "username", p.username, "token", p.token, "nick", nick,
                "sex", "female", "smallAvatar", withPhoto ? photo : "", "largeAvatar", withPhoto ? photo : "");
        return p;
    }

    private static void login(Peer p, String pwd) {
        JSONObject d = api("v1.2.3/userLoginController/login", "phone", p.phone, "areaCode", "86", "password", pwd)
                .getJSONObject("data");
        p.username = d.getLongValue("username");
        p.token = d.getString("token");
    }

    /**
     * A new user whom the app logs in with its own request: the chat service is started, the
     * socket connects, LOGIN binds it; the device then reports its network.
     */
    static Peer loginApp(String nick) throws Exception {
        return loginApp(nick, true);
    }

    static Peer loginApp(String nick, boolean withPhoto) throws Exception {
        Peer p = peer(nick, withPhoto);
        Device.runStartedServices(); // each service once, as the system does (its keep-alive timers ask again and again)
        // the socket of an earlier test in this process stays open (the netty client is static)
        waitFor("chat socket", () -> SecureChatClientHandler.channel != null);
        // The app is given the plain password. The API calls in peer send it encrypted.
        LoginRequest.login(App.ctx, p.phone, "86", PASSWORD, (String) SPUtils.get(App.ctx, TalreraConstant.CHANNELID, ""));
        waitFor("login", () -> App.my.getUsername() == p.username
                && !"".equals(SPUtils.get(App.ctx, TalreraConstant.TOKENID, "")));
        // From here on the peer uses the token of the app's own login, not the one from the API
        // login in peer.
        p.token = (String) SPUtils.get(App.ctx, TalreraConstant.TOKENID, "");
        // Without EXTRA_NO_CONNECTIVITY the broadcast reports the network as up.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("network", () -> TalreraService.isNetWorkAviable);
        return p;
    }

    /** GET on the server's API; the reply as JSON. */
    static JSONObject api(String path, Object... kv) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                // Keys go in as they are, and values are URL-encoded in UTF-8. For example,
                // api("x", "a", 1, "b", "c d") requests /x?a=1&b=c+d. An odd count of kv fails on
                // the last key.
                q.append(i == 0 ? "?" : "&").append(kv[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(kv[i + 1]), StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws from getInputStream on an error status, so an error status
            // fails the test through the AssertionError below.
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/" + path + q).openConnection();
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }
}
