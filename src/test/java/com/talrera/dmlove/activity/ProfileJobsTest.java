package com.talrera.dmlove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.JobTest;
import com.talrera.dmlove.R;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.http.LoginRequest;
import com.talrera.dmlove.net.netty.SecureChatClientHandler;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.dmlove.utils.ConstellationUtil;
import com.talrera.dmlove.utils.DES;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Jobs 13-19: edit my profile and tags, album and avatar, certification, campaigns and H5 pages,
 * feedback, settings, share; each through the app's screens against the server stand-in.
 */
public class ProfileJobsTest extends JobTest {

    /**
     * Job 13: each row of the editor opens its own editor and its answer shows on its row; the basic
     * data, the tags (server suggestions and a typed one, for a new user without tags) and the
     * declaration (a new user has none) come back too; all are saved on the server and shown again
     * when the editor is reopened.
     */
    @Test
    public void editMyProfileSavesEachRowBasicDataTagsAndDeclaration() throws Exception {
        long me = logIn();
        EditBasicDataActivity edit = openIdle(EditBasicDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditBasicDataActivity.class));
        waitFor("my profile", () -> "Lin".contentEquals(edit.tvNick.getText()));
        for (int row = 0; row < 2; row++) { // ID and phone
            edit.new RvItemClick(1).onItemClick(null, row);
            assertNull(shadowOf(edit).getNextStartedActivity());
        }
        // row, the screen it opens, the extra that screen answers with, the answer, the vcard field, the value saved
        String[][] rows = {
                {"2", SimpleSelectActivity.class.getName(), "info", "互联网", "industry", "互联网"},
                {"3", JobSelectActivity.class.getName(), "info", "设计-设计师", "position", "设计师"},
                {"4", SimpleSelectActivity.class.getName(), "info", "本科", "degree", "本科"},
                {"5", InputSettingActivity.class.getName(), InputSettingActivity.GET_VALUE, "复旦大学", "university", "复旦大学"},
                {"6", JobSelectActivity.class.getName(), "info", "浙江-杭州", "hometown", "浙江-杭州"},
        };
        // The position keeps only the part after the dash ("设计-设计师" saves "设计师"), while the
        // hometown saves the whole "浙江-杭州". Each row's value is checked on screen first, then
        // polled on the server.
        for (String[] r : rows) {
            int row = Integer.parseInt(r[0]);
            edit.new RvItemClick(1).onItemClick(null, row);
            // Each click queues one started activity and this call takes it, so every row's picker
            // must be consumed before the next row is clicked.
            Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(r[1], pick.getComponent().getClassName());
            // Every picker answers under its own extra key. Input settings use GET_VALUE; the
            // others use "info".
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(r[2], r[3]));
            assertEquals(r[5], edit.myInfos.get(row).getInfoContent());
            waitFor(r[4] + " saved", () -> r[5].equals(vcard(me).getString(r[4])));
        }

        edit.new RvItemClick(1).onItemClick(null, 7);
        Intent declare = shadowOf(edit).getNextStartedActivityForResult().intent;
        FeedBackAndDeclarationActivity declaration = openIdle(FeedBackAndDeclarationActivity.class, declare);
        // One screen serves both feedback and declaration, so its header is the only proof that
        // the declaration mode opened.
        waitFor("declaration screen", () -> declaration.getString(R.string.decalartion).contentEquals(declaration.tvHead.getText()));
        declaration.etComment.setText("周末爬山");
        declaration.tvSend.performClick();
        // Results are not passed between screens on their own here, so the declaration's answer is
        // handed to the editor by hand.
        shadowOf(edit).receiveResult(declare, shadowOf(declaration).getResultCode(), shadowOf(declaration).getResultIntent());
        waitFor("sign saved", () -> "周末爬山".equals(vcard(me).getString("sign")));

        edit.llBasicDataHead.performClick();
        Intent basicIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        BasicDataActivity basic = openIdle(BasicDataActivity.class, basicIntent);
        assertEquals("Lin", basic.tvName.getText().toString());
        // The name, age and location screens are skipped; their answers go straight to the basic
        // data screen.
        basic.onActivityResult(BasicDataActivity.REQUEST_NAME, Activity.RESULT_OK, new Intent().putExtra(InputSettingActivity.GET_VALUE, "Lynn"));
        basic.onActivityResult(BasicDataActivity.REQUEST_AGE, Activity.RESULT_OK, new Intent().putExtra("birthday", "1995-06-01"));
        basic.onActivityResult(BasicDataActivity.REQUEST_LOCATION, Activity.RESULT_OK, new Intent().putExtra("info", "上海-浦东"));
        basic.llBack.performClick();
        // The server is polled only after the editor has the basic data screen's result.
        shadowOf(edit).receiveResult(basicIntent, shadowOf(basic).getResultCode(), shadowOf(basic).getResultIntent());
        // The location is saved under companyAddr.
        waitFor("basic data saved", () -> "Lynn".equals(vcard(me).getString("nick"))
                && "1995-06-01".equals(vcard(me).getString("birthday")) && "上海-浦东".equals(vcard(me).getString("companyAddr")));

        edit.llMyTag.performClick();
        Intent tagIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        CustomTagActivity tags = openIdle(CustomTagActivity.class, tagIntent);
        // The server's default labels fill six pills. Fewer than six is covered by
        // fewTagSuggestionsShowEachOnItsOwnColour.
        waitFor("suggestions", () -> tags.rvTabs.getChildCount() == 6);
        assertEquals(Color.parseColor("#27D6AA"), tags.allTagList.get(0).getRealColor()); // the server's colour text
        tags.rvTabs.getChildAt(0).findViewById(R.id.cv_big_tag).performClick();
        tags.etCustomTag.setText("Hiking");
        tags.tvAdd.performClick();
        tags.onBackPressed();
        shadowOf(edit).receiveResult(tagIntent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // The saved labels are comma-joined with no spaces, the picked suggestion first and the
        // typed tag after it.
        String labels = tags.allTagList.get(0).getLabelName() + ",Hiking";
        waitFor("tags saved", () -> labels.equals(vcard(me).getString("myLabels")));
        assertTagsShown(edit, labels);

        EditBasicDataActivity again = openIdle(EditBasicDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditBasicDataActivity.class));
        waitFor("my profile again", () -> "Lynn".contentEquals(again.tvNick.getText()));
        for (String[] r : rows) {
            assertEquals(r[5], again.myInfos.get(Integer.parseInt(r[0])).getInfoContent());
        }
        assertEquals("周末爬山", again.myInfos.get(7).getInfoContent());
        // The age row shows the value derived from the birthday, not the birthday itself.
        assertEquals(ConstellationUtil.getAgeHou("1995-06-01"), again.tvAge.getText().toString());
        assertEquals("上海-浦东", again.tvLocation.getText().toString());
        assertTagsShown(again, labels);
    }

    /** The editor's "My tags" row: a pill for each tag, its name on its colour. */
    private static void assertTagsShown(EditBasicDataActivity edit, String labels) {
        String[] names = labels.split(",");
        // The adapter must hold exactly one pill per saved label.
        assertEquals(names.length, edit.rvMyEditTag.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            TextView pill = row(edit.rvMyEditTag, i).findViewById(R.id.tv_small_tag);
            assertEquals(names[i], pill.getText().toString());
            // Here the tag's colour is resolved as a colour resource through getColor before it is
            // compared with the pill's fill.
            assertEquals(edit.getColor(edit.myTags.get(i).getRealColor()), ((ColorDrawable) pill.getBackground()).getColor());
        }
    }

    /** The basic data screen handed my data without its vcard takes an edited name and goes back without a crash. */
    @Test
    public void basicDataWithoutVcardTakesAnEdit() throws Exception {
        logIn();
        // A HomeData built empty carries no vcard, which is the case this test covers.
        BasicDataActivity basic = openIdle(BasicDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), BasicDataActivity.class)
                .putExtra(BasicDataActivity.KEY_PARAMS_VCARD, new com.talrera.dmlove.net.home.HomeData()));
        basic.onActivityResult(BasicDataActivity.REQUEST_NAME, Activity.RESULT_OK, new Intent().putExtra(InputSettingActivity.GET_VALUE, "Lynn"));
        basic.llBack.performClick();
        waitFor("closed", basic::isFinishing);
    }

    /** A name typed three characters past the limit is cut to the limit once, with one notice. */
    @Test
    public void nameTooLongIsCutOnceWithOneNotice() throws Exception {
        logIn();
        InputSettingActivity name = openIdle(InputSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), InputSettingActivity.class)
                .putExtra(BaseActivity.FROM_KEY, BasicDataActivity.REQUEST_NAME));
        // Toasts from logging in would otherwise count towards the single notice.
        ShadowToast.reset();
        name.etName.setText("abcdefghijklmnop"); // 16 units, the limit is 13
        assertEquals("abcdefghijklm", name.etName.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** With fewer than six suggestions from the server all of them show; a picked one fills with its colour, the others stay white. */
    @Test
    public void fewTagSuggestionsShowEachOnItsOwnColour() throws Exception {
        logIn();
        // The server's labels are kept so the finally block can restore them. Later tests expect
        // the default six.
        String[] given = get("labelAttachController/queryLabels").getJSONArray("data").stream()
                .map(label -> ((JSONObject) label).getString("labelName")).toArray(String[]::new);
        server.setLabels("旅行", "电影", "音乐");
        try {
            CustomTagActivity tags = openIdle(CustomTagActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomTagActivity.class));
            waitFor("suggestions", () -> tags.rvTabs.getChildCount() == 3);
            tags.rvTabs.getChildAt(0).findViewById(R.id.cv_big_tag).performClick();
            // Only the picked pill takes its own colour; the unpicked ones stay white.
            int[] fills = {tags.allTagList.get(0).getRealColor(), Color.WHITE, Color.WHITE};
            for (int i = 0; i < fills.length; i++) {
                View pill = tags.rvTabs.getChildAt(i).findViewById(R.id.cv_big_tag);
                assertEquals(fills[i], ((GradientDrawable) pill.getBackground()).getColor().getDefaultColor());
            }
        } finally {
            server.setLabels(given);
        }
    }

    /** Job 14: my album from the server, a photo opens large and becomes my avatar. */
    @Test
    public void albumPhotoBecomesMyAvatar() throws Exception {
        long me = logIn();
        get("userAvatarController/saveAvatar?username=" + me + "&picList=" + enc("s1,l1;s2,l2;"));
        EditBasicDataActivity edit = openIdle(EditBasicDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditBasicDataActivity.class));
        edit.ivOpenAlbum.performClick();
        AppAlbumActivity album = openIdle(AppAlbumActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent);
        waitFor("album", () -> album.showList.size() == 3); // two photos and the add cell

        row(album.rvAlbum, 1).performClick();
        ViewLargePhotoAcitivity large = openIdle(ViewLargePhotoAcitivity.class, shadowOf(album).getNextStartedActivityForResult().intent);
        large.hvp.setCurrentItem(1);
        large.llMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_set).performClick();
        waitFor("avatar saved", () -> "l2".equals(vcard(me).getString("largeAvatar")));
    }

    /** My album, large: the photo I chose to replace is replaced though I swipe on; a deleted photo leaves the screen; a delete that fails leaves the photo. */
    @Test
    public void albumPhotoReplacedAndDeleteRefused() throws Exception {
        long me = logIn();
        get("userAvatarController/saveAvatar?username=" + me + "&picList=" + enc("s1,l1;s2,l2;s3,l3;"));
        EditBasicDataActivity edit = openIdle(EditBasicDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditBasicDataActivity.class));
        edit.ivOpenAlbum.performClick();
        AppAlbumActivity album = openIdle(AppAlbumActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent);
        waitFor("album", () -> album.showList.size() == 4);
        row(album.rvAlbum, 1).performClick();
        ViewLargePhotoAcitivity large = openIdle(ViewLargePhotoAcitivity.class, shadowOf(album).getNextStartedActivityForResult().intent);

        large.hvp.setCurrentItem(1);
        large.llMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_photo4).performClick(); // replace it from the gallery
        File pick = new File(App.ICON_PATH, "pick.jpg");
        pick.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pick)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Request code 7 is the crop answer. The cropped file's path travels as the intent's
        // action, since new Intent(String) sets the action.
        large.onActivityResult(7, Activity.RESULT_OK, new Intent(pick.getAbsolutePath())); // the crop screen's answer
        large.hvp.setCurrentItem(2); // swiped on while it uploads
        waitFor("replaced", () -> !get("userVcardController/queryDetail?username=" + me).getJSONObject("data")
                .getJSONObject("avatar").getString("picList").contains("l2"));
        String pics = get("userVcardController/queryDetail?username=" + me).getJSONObject("data").getJSONObject("avatar").getString("picList");
        // The replacement keeps the middle slot, and the photos on either side stay where they
        // were.
        assertTrue(pics, pics.startsWith("s1,l1;") && pics.endsWith(";s3,l3;"));

        large.hvp.setCurrentItem(1);
        // The pager rebuilds its page views only when the main looper runs, so the view tagged "1"
        // is looked up after that.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View replaced = large.hvp.findViewWithTag("1");
        large.llMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_delete).performClick();
        waitFor("deleted", () -> "s1,l1;s3,l3;".equals(get("userVcardController/queryDetail?username=" + me).getJSONObject("data")
                .getJSONObject("avatar").getString("picList")));
        assertTrue(large.hvp.findViewWithTag("1") != replaced); // the page shows the photo that followed

        // Logging in again with the same phone and password makes the server refuse this session's
        // token.
        String phone = vcard(me).getString("phone");
        get("v1.2.3/userLoginController/login?phone=" + phone + "&areaCode=86&password="
                + enc(DES.encryptDES("pw-" + phone, TalreraService.getUsbPort()))); // logged in on another phone: this session's token is refused
        large.llMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_delete).performClick();
        // Two photos are left after the earlier delete, and the refused delete must not remove a
        // third.
        waitFor("delete refused", () -> large.photoList.size() == 2);
        // The pager is laid out again so its adapter count reflects the list after the failure.
        large.hvp.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        large.hvp.layout(0, 0, 1080, 1920);
        assertEquals(2, large.hvp.getAdapter().getCount());
    }

    /**
     * Job 15: certification from the profile editor. Avatar and identity: with nothing submitted the
     * submit gate is shut and no cover shows; under review both photos show, each with its cover.
     * Job: the badge photo is uploaded (submit is shut until then), the request goes under review
     * (the entries then refuse a second request), the reviewer's verdict arrives as a notice.
     */
    @Test
    public void certificationShowsItsPhotosGoesUnderReviewThenPasses() throws Exception {
        long me = logIn();
        EditBasicDataActivity edit = openIdle(EditBasicDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditBasicDataActivity.class));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        // One stored file serves as both photos of each request.
        String photo = server.storeFile("photo", "jpg", jpeg.toByteArray());
        View[] entries = {edit.rlCHead, edit.rlCIdentity};
        String[][] submits = {{"vRecognizeController/saveVRecog", "url", "avatarFileid"},
                {"identityRecognizeController/saveIndentityRecog", "url1", "url2"}};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            Intent certIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
            CertificationActivity none = openIdle(CertificationActivity.class, certIntent);
            waitFor("submit gate", () -> !none.findViewById(R.id.tv_confirm_commit).isClickable());
            assertEquals(View.GONE, none.findViewById(R.id.tv_cover1).getVisibility());
            assertEquals(View.GONE, none.findViewById(R.id.tv_cover2).getVisibility());

            get(submits[i][0] + "?username=" + me + "&" + submits[i][1] + "=" + photo + "&" + submits[i][2] + "=" + photo);
            // A fresh screen on the same intent reads the review state anew.
            CertificationActivity review = openIdle(CertificationActivity.class, certIntent);
            ImageView first = review.findViewById(R.id.iv_clear_head);
            ImageView second = review.findViewById(R.id.iv_recentenly_pic);
            waitFor("both photos", () -> first.getDrawable() != null && second.getDrawable() != null);
            assertEquals(second.getHeight(), first.getHeight()); // a photo slot each
            assertEquals(View.VISIBLE, review.findViewById(R.id.tv_cover1).getVisibility());
            assertEquals(View.VISIBLE, review.findViewById(R.id.tv_cover2).getVisibility());
        }

        // Activities started by the loop are cleared so the next started activity is the job
        // entry's.
        shadowOf(edit).clearNextStartedActivities();
        edit.rlCJob.performClick();
        assertEquals(JobCertificationOneActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // Step two is opened directly with the extras step one would pass it.
        Intent step2 = new Intent(edit, JobCertficationTwoActivity.class)
                .putExtra("companyAddr", "上海").putExtra("workPosition", "设计师").putExtra("workAge", 3);
        JobCertficationTwoActivity two = openIdle(JobCertficationTwoActivity.class, step2);
        // Upload stays shut until a badge photo has been uploaded.
        assertFalse(two.tvUpload.isClickable());
        File badge = new File(App.ICON_PATH, "badge.jpg");
        try (FileOutputStream out = new FileOutputStream(badge)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // As in the album, the badge's path arrives as the intent's action under request code 7.
        two.onActivityResult(7, Activity.RESULT_OK, new Intent(badge.getAbsolutePath()));
        waitFor("badge uploaded", () -> !badge.exists()); // renamed to the server's file id
        two.tvUpload.performClick();
        waitFor("under review", () -> two.getString(R.string.str_audit).contentEquals(two.tvUpload.getText()));
        assertEquals("设计师", vcardCert(me));

        // The under-review notice sets the job status to 0. The job entry then refuses with a
        // toast instead of opening a screen.
        waitFor("under review notice", () -> App.my.getPositionRecogStatus() == 0);
        edit.rlCJob.performClick();
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals(edit.getString(R.string.in_authentication), ShadowToast.getTextOfLatestToast());

        // An approved verdict moves the status to 1.
        assertTrue(server.reviewCertification(me, "positionAuth", true));
        waitFor("verdict", () -> App.my.getPositionRecogStatus() == 1);
    }

    /** Each certification entry of the editor follows its own review: a job under review shuts only the job entry. */
    @Test
    public void certificationEntriesFollowTheirOwnReview() throws Exception {
        long me = logIn();
        EditBasicDataActivity edit = openIdle(EditBasicDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditBasicDataActivity.class));
        get("positionRecognizeController/saveWorkRecog?username=" + me + "&photo=p1&smallPhoto=p1");
        // Status 0 is the job under review, which must leave the avatar and identity entries open.
        waitFor("job under review", () -> App.my.getPositionRecogStatus() == 0);
        shadowOf(edit).clearNextStartedActivities();
        View[] entries = {edit.rlCHead, edit.rlCIdentity};
        for (View entry : entries) {
            entry.performClick();
            waitFor("idle", () -> true); // a click shuts the others until the main looper runs
            // Both entries still open the certification screen while only the job is under review.
            assertEquals(CertificationActivity.class.getName(), shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }

        get("vRecognizeController/saveVRecog?username=" + me + "&url=h1&avatarFileid=h2");
        waitFor("avatar under review", () -> App.my.getvRecogStatus() == 0);
        shadowOf(edit).clearNextStartedActivities();
        edit.rlCHead.performClick();
        waitFor("idle", () -> true);
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals(edit.getString(R.string.in_authentication), ShadowToast.getTextOfLatestToast());
    }

    /** Avatar certification: a clear photo cropped from the gallery and a recent one from the album open the submit, which the server takes. */
    @Test
    public void headCertificationTakesAGalleryPhoto() throws Exception {
        long me = logIn();
        get("userAvatarController/saveAvatar?username=" + me + "&picList=" + enc("s1,l1;"));
        CertificationActivity cert = openIdle(CertificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class));
        com.talrera.dmlove.fragment.HeadCertificationFragment head = (com.talrera.dmlove.fragment.HeadCertificationFragment)
                cert.getSupportFragmentManager().findFragmentById(R.id.framLayoutId);
        View commit = cert.findViewById(R.id.tv_confirm_commit);
        waitFor("submit gate", () -> !commit.isClickable());
        // The crop file is named "clear-" plus the username.
        File crop = new File(App.ICON_PATH, "clear-" + me);
        try (FileOutputStream out = new FileOutputStream(crop)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        head.onActivityResult(24, Activity.RESULT_OK, new Intent(crop.getAbsolutePath())); // the crop of a gallery pick
        // Request code 3 is the album opened as a picker, which answers with the tapped photo's
        // large url in "url". See albumAsPickerReturnsTheTappedPhoto.
        head.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("url", "l1"));
        waitFor("submit open", commit::isClickable);
        commit.performClick();
        // The vrecognize key appears on the server only once a request has been submitted.
        waitFor("under review", () -> get("vRecognizeController/queryVStatus?username=" + me).getJSONObject("data").containsKey("vrecognize"));
        JSONObject sent = get("vRecognizeController/queryVStatus?username=" + me).getJSONObject("data").getJSONObject("vrecognize");
        // The clear photo goes up as a new file whose id is not known in advance, so only its
        // presence is checked. The album photo is sent as given.
        assertFalse(TextUtils.isEmpty(sent.getString("url")));
        assertEquals("l1", sent.getString("avatarFileid"));
    }

    /**
     * Job 16: the campaign list comes from the server; a campaign opens its page with the signed
     * headers; the drawer's campaign item opens the server's campaign page.
     */
    @Test
    public void campaignOpensItsPageSigned() throws Exception {
        long me = logIn();
        // The path includes the username so this campaign cannot be confused with ones added by
        // earlier tests.
        String page = server.getBaseUrl() + "/h5/summer-" + me;
        server.putPage("/h5/summer-" + me, "text/html", "<p>summer</p>".getBytes(StandardCharsets.UTF_8));
        JSONObject ad = new JSONObject();
        ad.put("adsType", TalreraConstant.INDEX_BG);
        ad.put("adsName", "Summer " + me);
        ad.put("eventUrl", page);
        ad.put("actStatus", 1);
        server.addCampaign(ad);

        XdxActivity list = openIdle(XdxActivity.class, new Intent(RuntimeEnvironment.getApplication(), XdxActivity.class));
        waitFor("campaigns", () -> list.rv.getAdapter().getItemCount() > 0);
        // The loop stops at the first row whose event url is this page. If none matches, at stays
        // -1 and row() throws.
        int at = -1;
        for (int i = 0; i < list.rv.getAdapter().getItemCount() && at < 0; i++) {
            at = page.equals(((com.talrera.dmlove.adapter.ActivityAdapter) list.rv.getAdapter()).getItem(i).getEventUrl()) ? i : -1;
        }
        row(list.rv, at).performClick();
        WebViewActivity web = openIdle(WebViewActivity.class, shadowOf(list).getNextStartedActivity());
        ShadowWebView shadow = shadowOf(web.mWebView);
        assertEquals(page, shadow.getLastLoadedUrl());
        // The page must load with the username and token headers; the token is the one stored at
        // login.
        assertEquals(String.valueOf(me), shadow.getLastAdditionalHttpHeaders().get("username"));
        assertEquals(SPUtils.get(web, TalreraConstant.TOKENID, ""), shadow.getLastAdditionalHttpHeaders().get("token"));
        assertEquals("Summer " + me, web.tvHead.getText().toString());

        MainActivity main = openIdle(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        shadowOf(main).clearNextStartedActivities();
        // Row 2 of the drawer list is the campaign item.
        row(main.findViewById(R.id.rv_listview), 2).performClick();
        WebViewActivity drawer = openIdle(WebViewActivity.class, shadowOf(main).getNextStartedActivity());
        String url = shadowOf(drawer.mWebView).getLastLoadedUrl();
        // The drawer loads the server's campaign index, with a trailing "?" and no query.
        assertEquals(server.getBaseUrl() + "/activity/h5_activity/index?", url);
        assertEquals(View.GONE, drawer.llShare.getVisibility()); // no campaign's data to share on it
        // The server's index page must list the campaign added above by its name.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(">Summer " + me + "<"));
        }
    }

    /** Job 17: feedback from the settings reaches the server, then the screen thanks and closes; my declaration stays. */
    @Test
    public void feedbackReachesTheServer() throws Exception {
        logIn();
        // Feedback shares a screen with the declaration, so the sign is kept to prove that
        // feedback leaves it unchanged.
        String sign = App.my.getSign();
        SettingActivity settings = openIdle(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.rl_feedback).performClick();
        FeedBackAndDeclarationActivity feedback = openIdle(FeedBackAndDeclarationActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent);
        // nanoTime makes the message unique among feedback stored by earlier tests.
        String text = "卡片加载慢 " + System.nanoTime();
        feedback.etComment.setText(text);
        feedback.tvSend.performClick();
        waitFor("thanks", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.str_feed_back_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(server.getFeedback().stream().anyMatch(f -> text.equals(f.getString("message"))));
        assertEquals(sign, App.my.getSign());
    }

    /**
     * Job 18: the update check answers "latest", and offers an update once a newer version is out;
     * log out ends the session and goes to the launcher.
     */
    @Test
    public void settingsCheckUpdateAndLogOut() throws Exception {
        long me = logIn();
        String token = (String) SPUtils.get(RuntimeEnvironment.getApplication(), TalreraConstant.TOKENID, "");
        SettingActivity settings = openIdle(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.rl_update).performClick();
        waitFor("update answer", () -> settings.getString(R.string.str_latest_version).equals(ShadowToast.getTextOfLatestToast()));
        server.setLatestVersion("V1.3.10"); // newer than V1.3.6 number by number
        try {
            settings.findViewById(R.id.rl_update).performClick();
            waitFor("update offered", () -> settings.getString(R.string.str_update_content).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The default latest version is restored even if the offer never came, so later tests
            // get "latest" again.
            server.setLatestVersion("V1.3.6");
        }

        settings.findViewById(R.id.tv_login_out).performClick();
        // The settings screen finishes within the click itself, with no wait.
        assertTrue(settings.isFinishing());
        assertEquals("", SPUtils.get(settings, TalreraConstant.TOKENID, ""));
        // The launcher is started from the application context, so it is read from the
        // application's queue.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The server answers -206 for a token whose session has ended.
        waitFor("server session closed", () -> get("userVcardController/queryMe?username=" + me + "&token=" + enc(token)).getIntValue("code") == -206);
    }

    /** Job 19: sharing a campaign to QZone on a device without QQ reports a cancelled share. */
    @Test
    public void shareWithoutTheAppReportsCancel() throws Exception {
        logIn();
        com.talrera.dmlove.net.bean.activityData.ActivityData data = new com.talrera.dmlove.net.bean.activityData.ActivityData();
        data.setAdsName("Summer");
        data.setAdsContent("come along");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", server.getBaseUrl() + "/h5/share").putExtra("is_activity", true).putExtra("data", data);
        WebViewActivity web = openIdle(WebViewActivity.class, intent);
        ShareAnswers listener = new ShareAnswers();
        List<ShareRespond> answers = listener.answers;
        // The listener is registered before the click so the share answer cannot be missed. The
        // finally block unregisters it so it hears nothing from later tests.
        EventBus.getDefault().register(listener);
        try {
            web.llShare.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_qzone).performClick();
            waitFor("share answer", () -> !answers.isEmpty());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals(ShareManager.SharePlatform.qzone, answers.get(0).sharePlatform);
        assertEquals(2, answers.get(0).code);
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /** Opened as a picker for the avatar certification (from=3), the album returns the tapped photo instead of showing it large. */
    @Test
    public void albumAsPickerReturnsTheTappedPhoto() throws Exception {
        long me = logIn();
        get("userAvatarController/saveAvatar?username=" + me + "&picList=" + enc("s1,l1;"));
        AppAlbumActivity album = openIdle(AppAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppAlbumActivity.class).putExtra("from", 3));
        waitFor("album", () -> album.showList.size() == 2); // the photo and the add cell

        // Opened with from=3, a tap on a photo finishes the album with its large url instead of
        // opening it large.
        row(album.rvAlbum, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals("l1", shadowOf(album).getResultIntent().getStringExtra("url"));
    }

    /** Usual places: one removed, one typed in; going back returns the joined list and saves it on the server. */
    @Test
    public void usualPlacesAreEditedReturnedAndSaved() throws Exception {
        long me = logIn();
        App.my.setAlwaysHere("Park,Library");
        UsualPlaceActivity places = openIdle(UsualPlaceActivity.class, new Intent(RuntimeEnvironment.getApplication(), UsualPlaceActivity.class));

        row(places.rvUsualPlace, 0).findViewById(R.id.iv_place_delete).performClick(); // "Park" (shortest first)
        places.onActivityResult(UsualPlaceActivity.REQUEST_INPUT_PLACE, Activity.RESULT_OK,
                new Intent().putExtra(InputSettingActivity.GET_VALUE, "Museum"));
        waitFor("idle", () -> true);
        places.findViewById(R.id.ll_back).performClick();

        // "Park" is removed and "Museum" is appended, comma-joined.
        assertEquals("Library,Museum", shadowOf(places).getResultIntent().getStringExtra("usualStr"));
        waitFor("places saved", () -> "Library,Museum".equals(vcard(me).getString("alwaysHere")));
    }

    // ------------------------------------------------------------------ helpers

    /** Hears share results as the home screen does. */
    public static class ShareAnswers {
        final List<ShareRespond> answers = new ArrayList<>();

        /**
         * EventBus finds this handler by its name, onEventMainThread, and delivers on the main
         * thread; renaming it stops delivery.
         */
        public void onEventMainThread(ShareRespond respond) {
            answers.add(respond);
        }
    }

    /**
     * A new user (nick Lin) signed up on the server, then logged in through the app's own login
     * request once the chat service is up, as the login screen does.
     */
    static long logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The services the app started are run here, and the chat service stores the channel id
        // that login passes on.
        runStartedServices();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the device's network is up
        if (SecureChatClientHandler.channel == null) { // else the socket of an earlier test is still up
            waitFor("chat socket", () -> !TextUtils.isEmpty((String) SPUtils.get(app, TalreraConstant.CHANNELID, "")));
        }
        // Eleven digits: "139" plus the microsecond clock modulo 10^8, zero-padded. For example
        // 1234567890123 µs gives "13967890123". Values repeat every 100 seconds.
        String phone = String.format("139%08d", (System.nanoTime() / 1000) % 100000000);
        String password = "pw-" + phone;
        // Registration over the raw API takes the DES cipher, keyed by getUsbPort(); LoginRequest
        // is handed the plain password.
        String cipher = DES.encryptDES(password, TalreraService.getUsbPort());
        get("sysConfigController/sendSmsCode?type=register&phone=" + phone);
        long me = get("usersController/saveRegister?phone=" + phone + "&password=" + enc(cipher)
                + "&smsCode=" + server.getSmsCode(phone)).getJSONObject("data").getLongValue("username");
        get("userVcardController/updateUserVcard?username=" + me + "&nick=Lin&sex=female");
        LoginRequest.login(app, phone, "86", password, (String) SPUtils.get(app, TalreraConstant.CHANNELID, ""));
        // Login is done only once the app holds this user, a token and a channel id together.
        waitFor("login", () -> App.my.getUsername() == me
                && !TextUtils.isEmpty((String) SPUtils.get(app, TalreraConstant.TOKENID, ""))
                && !TextUtils.isEmpty((String) SPUtils.get(app, TalreraConstant.CHANNELID, "")));
        return me;
    }

    /** Opens a screen with the intent it was started by, then lets the main looper run. */
    static <T extends Activity> T openIdle(Class<T> cls, Intent intent) throws InterruptedException {
        // This catches an intent that starts a different screen from the one the test expects to
        // drive.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = JobTest.open(cls, intent);
        // A condition that is already true just lets the main looper run once.
        waitFor("idle", () -> true);
        return activity;
    }

    /** The item view of a list row, laid out as on a screen. */
    static View row(RecyclerView rv, int position) {
        // The list is laid out on a 1080x1920 screen. A position outside that, or -1, has no view
        // holder, and itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static JSONObject vcard(long username) {
        return get("userVcardController/queryDetail?username=" + username).getJSONObject("data").getJSONObject("vcard");
    }

    static String vcardCert(long username) {
        JSONObject data = get("positionRecognizeController/queryWorkRecog?username=" + username).getJSONObject("data");
        return data.getJSONObject("positionrecognize").getString("workPosition");
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** A GET on the server's API, as a back office or another device would make it. */
    static JSONObject get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/" + pathAndQuery).openConnection();
            // For status 400 and above the error body is read, so error codes come back as JSON
            // rather than as an exception.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            // get declares no checked exception, so it can be called inside waitFor conditions and
            // streams without a try.
            throw new UncheckedIOException(e);
        }
    }
}
