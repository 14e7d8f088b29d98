/*
 * Drives the account screens under Robolectric: each test opens a screen, types into its fields
 * and taps its buttons, then waits until the screen finishes or shows a refusal in its bar. Each
 * typing and clicking helper drains the main looper afterwards, so work posted by listeners has
 * run before the next step. Set-up and checks go past the app to the server's own HTTP API through
 * call(), which logs in, registers and reads profiles directly. A static counter gives each test
 * fresh phone numbers, because accounts on the server persist between tests. Before every test the
 * started services run and the network is reported up.
 */
package com.talrera.dmlove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrera.common.register.RegisterByWechatActivity;
import com.talrera.common.register.ThirdPartyRespond;
import com.talrera.common.register.bean.ThirdPartyUser;
import com.talrera.dmlove.JobTest;
import com.talrera.dmlove.R;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.dmlove.utils.UserManager;
import com.talrera.dmlove.utils.DES;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

/**
 * Jobs 2-6 (register by phone, log in, WeChat, reset password, complete a new profile) through the
 * account screens against the loopback server stand-in, then the rules they rest on.
 */
public class AccountJobsTest extends JobTest {

    /**
     * Shared by every test in the run and never reset, so each newPhone() call yields a number no
     * earlier call produced.
     */
    private static int nextPhone = 0;

    /** A phone number no other test uses (the server lives as long as the test run). */
    private static String newPhone() {
        // The counter fills the last four digits, zero-padded: 0 gives "13900000000" and 5 gives
        // "13900000005".
        return String.format("1390000%04d", nextPhone++);
    }

    /**
     * Runs before each test so the chat service is alive and its network flag is true; tests that
     * go offline flip it themselves.
     */
    @Before
    public void startService() throws Exception {
        runStartedServices();
        network(true);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void job2_registerByPhone() throws Exception {
        // Fresh number, so the server answers as for an unregistered phone.
        String phone = newPhone();
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_code);
        // The code is read from the server's record rather than an SMS, and only exists once the
        // screen's request reached it.
        waitFor("the SMS code", () -> server.getSmsCode(phone) != null);
        type(register, R.id.et_code, server.getSmsCode(phone));
        type(register, R.id.et_pwd, "secret12");
        click(register, R.id.tv_register);

        // The screen finishes only after registering, logging in and starting its next screen, so
        // one wait covers all three.
        waitFor("register, log in and the next screen", register::isFinishing);
        assertStarted(register, RegisterInfoActivity.class); // a new account fills in its profile first
        // Checked on the server by a direct log-in: the account was created without a basic
        // profile.
        assertEquals(0, login(phone, "secret12").getIntValue("hasBasic"));
    }

    @Test
    public void job3_logIn() throws Exception {
        String phone = newPhone();
        // Created with a profile, so log-in should go straight to the main screen rather than the
        // profile page.
        newAccount(phone, "secret12", true);
        LoginActivity login = open(LoginActivity.class);
        TextView field = login.findViewById(R.id.et_phone);
        // Cleared first so the appends below build the number from empty, as typing would.
        field.setText("");
        for (char key : phone.toCharArray()) { // typed key by key: the field spaces the number out
            field.append(String.valueOf(key));
        }
        // For "13900000003" the field must read "139 0000 0003": groups of 3, 4 and 4 digits.
        assertEquals(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7), field.getText().toString());
        type(login, R.id.et_pwd, "secret12");
        click(login, R.id.tv_login);

        waitFor("log in and the next screen", login::isFinishing);
        assertStarted(login, MainActivity.class);
        // The signed-in user held by the app must be the account the server knows for this phone.
        assertEquals(login(phone, "secret12").getLongValue("username"), App.my.getUsername());
        assertEquals("", UserManager.loadUserInfo().getPassword()); // the password is not kept on the device
        assertEquals("", App.dataBase.loadMyAccount().getPassword());
    }

    @Test
    public void job4_weChatWithoutTheApp() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_wx);
        // Pops the started intent from the queue, so the assertNull below sees only screens
        // started after this one.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterByWechatActivity.class.getName(), started.getComponent().getClassName());

        // The WeChat stand-in answers as a device without WeChat: the screen says so and closes.
        ActivityController<RegisterByWechatActivity> wechat =
                Robolectric.buildActivity(RegisterByWechatActivity.class, started).setup();
        assertTrue(wechat.get().isFinishing());
        assertEquals(wechat.get().getString(com.talrera.common.R.string.please_installed_weixin),
                ShadowToast.getTextOfLatestToast());
        // Destroying is what delivers the screen's answer; idle() then lets the log-in screen
        // handle it.
        wechat.destroy(); // a closed screen is destroyed: it posts its (empty) answer to the log-in screen
        idle();

        // Log-in stays open and nothing was registered or started.
        assertFalse(login.isFinishing());
        // Null means no further screen was started after the WeChat one popped above.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void job5_resetPassword() throws Exception {
        String phone = newPhone();
        newAccount(phone, "oldpass1", true);
        FindPwdActivity find = open(FindPwdActivity.class);
        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_code);
        waitFor("the SMS code", () -> server.getSmsCode(phone) != null);
        type(find, R.id.et_code, server.getSmsCode(phone));
        type(find, R.id.et_pwd, "newpass2");
        click(find, R.id.tv_register);

        waitFor("reset, log in and the next screen", find::isFinishing);
        assertStarted(find, MainActivity.class);
        // The old password is now refused with -203, the code the log-in screen shows as a wrong
        // password.
        assertEquals(-203, loginCode(phone, "oldpass1"));
        assertEquals(200, loginCode(phone, "newpass2"));
    }

    @Test
    public void job6_completeNewProfile() throws Exception {
        String phone = newPhone();
        // Without a profile, so log-in leads to the profile page instead of the main screen.
        newAccount(phone, "secret12", false);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "secret12");
        click(login, R.id.tv_login);
        waitFor("log in", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterInfoActivity.class.getName(), next.getComponent().getClassName());

        // Opened with the very intent log-in started, so it sees whatever extras log-in passed.
        RegisterInfoActivity info = open(RegisterInfoActivity.class, next);
        File photo = new File(App.ICON_PATH, "cropped.jpg");
        Files.write(photo.toPath(), "a cropped photo".getBytes(StandardCharsets.UTF_8));
        // Feeds the page a crop result directly: request code 7 with the photo's path carried as
        // the intent's action.
        info.onActivityResult(7, Activity.RESULT_OK, new Intent(photo.getPath())); // the crop screen's answer
        // The upload is judged done when the local cropped file is gone.
        waitFor("the avatar uploaded", () -> !photo.exists()); // kept under its file id once uploaded
        type(info, R.id.et_name, "Lin");
        click(info, R.id.iv_male);
        click(info, R.id.tv_register);
        waitFor("the profile saved", info::isFinishing);
        assertStarted(info, MainActivity.class);
        JSONObject vcard = detail(phone, "secret12");
        assertEquals("Lin", vcard.getString("nick"));
        assertEquals("male", vcard.getString("sex"));
        // The avatar's stored bytes are fetched back from the media server by its bare file id and
        // must equal what was written.
        assertEquals("a cropped photo", get("/MediaServer/photo/fileid/" + App.getBareFileId(vcard.getString("largeAvatar"))));
        assertEquals(1, login(phone, "secret12").getIntValue("hasBasic"));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /** Page 2 of the profile: commit opens only once all four pickers answered, and sends what they gave. */
    @Test
    public void profilePageTwoCommitsThePickersAnswers() throws Exception {
        String phone = newPhone();
        newAccount(phone, "secret12", true);
        logInThroughTheScreen(phone, "secret12");
        // The two-level job picker reads this XML; one parent "IT" with one child "Java" makes the
        // first-entry picks predictable.
        server.putPage("/client/position_salary/info_xml", "text/xml; charset=UTF-8",
                "<jobs><job id=\"1\" name=\"IT\"><job id=\"11\" name=\"Java\"/></job></jobs>".getBytes(StandardCharsets.UTF_8));
        RegisterInfoActivityTwo two = open(RegisterInfoActivityTwo.class);
        TextView commit = two.findViewById(R.id.tv_commit);

        // Index 2 of the years list; the server is later expected to hold "2" as workAge while the
        // page shows the row's text.
        String years = pickFromList(two, R.id.rl_job_years, SimpleSelectActivity.class, 2);
        String degree = pickFromList(two, R.id.rl_max_education, SimpleSelectActivity.class, 0);
        String job = pickTwoLevel(two, R.id.rl_job);
        // Three of four pickers answered, so commit must still be disabled.
        assertFalse(commit.isEnabled());
        String company = pickTwoLevel(two, R.id.rl_company);
        // The fourth answer enables it.
        assertTrue(commit.isEnabled());
        // A two-level answer joins parent and child names with a hyphen.
        assertEquals("IT-Java", job);

        click(two, R.id.tv_commit);
        waitFor("the profile saved", two::isFinishing);
        assertStarted(two, MainActivity.class);
        JSONObject vcard = detail(phone, "secret12");
        assertEquals(company, vcard.getString("companyAddr"));
        assertEquals("Java", vcard.getString("position"));
        assertEquals("2", vcard.getString("workAge"));
        assertEquals(degree, vcard.getString("degree"));
        assertEquals(years, ((TextView) two.findViewById(R.id.tv_job_years)).getText().toString());
    }

    /**
     * When WeChat does answer (what RegisterByWechatActivity posts then), log-in registers the user by
     * its union id, signs in by the new username, and the profile page starts from WeChat's nick and sex.
     */
    @Test
    public void weChatAnswerRegistersSignsInAndPrefillsTheProfile() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ThirdPartyUser user = new ThirdPartyUser();
        // A union id built from a fresh number, so this WeChat user is new to the server.
        user.setUnionId("union-" + newPhone());
        user.setNick("Wei");
        user.setSex(1);
        ThirdPartyRespond respond = new ThirdPartyRespond();
        respond.setCode(ThirdPartyRespond.CODE_SUCCESS);
        respond.setUser(user);
        // Posted on the default EventBus, where the log-in screen listens for a WeChat result.
        EventBus.getDefault().post(respond);
        waitFor("register and log in", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterInfoActivity.class.getName(), next.getComponent().getClassName());

        RegisterInfoActivity info = open(RegisterInfoActivity.class, next);
        // The profile page is prefilled with WeChat's nick.
        assertEquals("Wei", ((TextView) info.findViewById(R.id.et_name)).getText().toString());
        click(info, R.id.tv_register);
        waitFor("the profile saved", info::isFinishing);
        // Looked up by the username the app now holds, since this account has no phone to log in
        // with.
        JSONObject vcard = call("userVcardController/queryDetail", "username", String.valueOf(App.my.getUsername()))
                .getJSONObject("data").getJSONObject("vcard");
        assertEquals("Wei", vcard.getString("nick"));
        // WeChat's sex 1 ends up saved as "male".
        assertEquals("male", vcard.getString("sex"));
    }

    /** A wrong password and an unknown phone are refused with their own messages; nothing opens. */
    @Test
    public void logInRefusals() throws Exception {
        String phone = newPhone();
        newAccount(phone, "secret12", true);
        LoginActivity login = open(LoginActivity.class);
        // Refusals are shown as the log-in button's own text, so the wait below watches that view.
        TextView bar = login.findViewById(R.id.tv_login);

        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "wrong123");
        click(login, R.id.tv_login);
        // A wrong password shows the message for code 203.
        waitFor("the refusal", () -> login.getString(R.string.str_login_203).contentEquals(bar.getText()));

        // A number never registered, refused with the message for code 202.
        type(login, R.id.et_phone, newPhone());
        type(login, R.id.et_pwd, "secret12");
        click(login, R.id.tv_login);
        waitFor("the refusal", () -> login.getString(R.string.str_code_202).contentEquals(bar.getText()));
        assertFalse(login.isFinishing());
        // Neither refusal started any screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * SMS codes: a registered phone gets none for sign-up, an unregistered one none for a reset, and
     * a wrong code registers or resets nothing.
     */
    @Test
    public void smsCodeRules() throws Exception {
        String taken = newPhone();
        newAccount(taken, "secret12", true);
        RegisterActivity register = open(RegisterActivity.class);
        TextView bar = register.findViewById(R.id.tv_register);
        type(register, R.id.et_phone, taken);
        click(register, R.id.tv_code);
        // A registered phone asking for a sign-up code gets the message for code 507 on the
        // register button.
        waitFor("already registered", () -> register.getString(R.string.str_code_507).contentEquals(bar.getText()));
        // And the server stored no code for it.
        assertNull(server.getSmsCode(taken));

        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_code);
        waitFor("the SMS code", () -> server.getSmsCode(phone) != null);
        // wrong() guarantees a code different from the real one.
        type(register, R.id.et_code, wrong(server.getSmsCode(phone)));
        type(register, R.id.et_pwd, "secret12");
        click(register, R.id.tv_register);
        waitFor("wrong code", () -> register.getString(R.string.str_code_508).contentEquals(bar.getText()));
        // -202 is the code log-in gives for an unknown phone, so no account was created.
        assertEquals(-202, loginCode(phone, "secret12"));

        FindPwdActivity find = open(FindPwdActivity.class);
        TextView sure = find.findViewById(R.id.tv_register);
        type(find, R.id.et_phone, newPhone());
        click(find, R.id.tv_code);
        // A reset for an unregistered number is refused with the message for code 853.
        waitFor("not registered", () -> find.getString(R.string.str_code_853).contentEquals(sure.getText()));
        type(find, R.id.et_phone, taken);
        click(find, R.id.tv_code);
        waitFor("the SMS code", () -> server.getSmsCode(taken) != null);
        type(find, R.id.et_code, wrong(server.getSmsCode(taken)));
        type(find, R.id.et_pwd, "newpass2");
        click(find, R.id.tv_register);
        waitFor("wrong code", () -> find.getString(R.string.str_code_508).contentEquals(sure.getText()));
        // The failed reset left the original password working.
        assertEquals(200, loginCode(taken, "secret12"));
    }

    /** While the code's countdown runs, changing to another valid number doesn't offer the code button again. */
    @Test
    public void codeCountdownHoldsTheButtonForAnotherNumber() throws Exception {
        String phone = newPhone();
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_code);
        // Waits until the request reached the server and the screen disabled the code button,
        // which starts its countdown.
        waitFor("the countdown", () -> server.getSmsCode(phone) != null && !register.findViewById(R.id.tv_code).isEnabled());
        // Advances the main looper's clock by one second so the countdown's first tick has run
        // before the number changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its first tick
        type(register, R.id.et_phone, newPhone());
        // A valid new number would otherwise re-enable the button; during the countdown it must
        // not.
        assertFalse(register.findViewById(R.id.tv_code).isEnabled());
    }

    /** Changing the phone: a code tap with no number says so and leaves no loading dialog over the screen. */
    @Test
    public void phoneChangeCodeTapWithoutANumber() throws Exception {
        ModifyPhoneActivity modify = open(ModifyPhoneActivity.class);
        click(modify, R.id.tv_code);
        // The empty-number message is shown in the screen's bar, not as a toast.
        assertEquals(modify.getString(R.string.error_phone_empty), ((TextView) modify.findViewById(R.id.tv_modify)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Offline (the device says so) the profile page shows the network error and sends nothing. */
    @Test
    public void profileIsNotSentOffline() throws Exception {
        String phone = newPhone();
        newAccount(phone, "secret12", false);
        logInThroughTheScreen(phone, "secret12");
        // Reported only after logging in, since log-in itself needs the network.
        network(false);
        RegisterInfoActivity info = open(RegisterInfoActivity.class);
        type(info, R.id.et_name, "Lin");
        click(info, R.id.iv_female);
        click(info, R.id.tv_register);
        // Gives any background sending time to start, then idle() runs what it posted back, so a
        // wrongly sent request would show.
        Thread.sleep(300);
        idle();
        assertEquals(info.getString(R.string.str_net_error), ((TextView) info.findViewById(R.id.tv_register)).getText().toString());
        assertFalse(info.isFinishing());
        // The server still has no basic profile for the account.
        assertEquals(0, login(phone, "secret12").getIntValue("hasBasic"));
    }

    /** A second tap on the profile page's bar (before the answer) sends the same sex and keeps it as shown. */
    @Test
    public void profileTappedTwiceKeepsTheSex() throws Exception {
        String phone = newPhone();
        newAccount(phone, "secret12", false);
        logInThroughTheScreen(phone, "secret12");
        RegisterInfoActivity info = open(RegisterInfoActivity.class);
        type(info, R.id.et_name, "Lin");
        click(info, R.id.iv_male);
        click(info, R.id.tv_register);
        // Second tap before the first answer has come back.
        click(info, R.id.tv_register);
        // The app keeps the sex as the localised label, while the server stores "male".
        assertEquals(info.getString(R.string.male), App.my.getSex());
        waitFor("the profile saved", info::isFinishing);
        assertEquals("male", detail(phone, "secret12").getString("sex"));
    }

    // ------------------------------------------------------------------ the user's and the device's part

    private static void idle() {
        // Runs every task already queued on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device reports the network up or down, as Android does with its connectivity broadcast. */
    private static void network(boolean up) {
        // The extra reports the device as offline when up is false.
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
        // Confirms the service heard the broadcast and updated its flag.
        assertEquals(up, TalreraService.isNetWorkAviable);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener is attached, so a dead button fails
        // here.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    private static void assertStarted(Activity from, Class<? extends Activity> cls) {
        // Pops the next started intent, so each call consumes one started screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    private static String wrong(String code) {
        // Returns "000000" unless that is the real code, then "111111", so the result never equals
        // the code.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Logs in through the log-in screen, so App.my and the saved token are the user's. */
    private void logInThroughTheScreen(String phone, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_login);
        waitFor("log in", login::isFinishing);
    }

    /** Opens a list picker from the page, taps a row and hands its answer back; returns the row text. */
    private static String pickFromList(Activity page, int row, Class<? extends Activity> picker, int index) throws Exception {
        click(page, row);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity list = open(picker, started);
        // The list's rows exist only after measure and layout; without them the view holder lookup
        // returns null.
        RecyclerView rv = list.findViewById(R.id.rv);
        rv.measure(0, 0);
        // 5000 pixels high so the row at the given index is laid out, not scrolled off.
        rv.layout(0, 0, 1000, 5000);
        assertTrue(rv.findViewHolderForAdapterPosition(index).itemView.performClick());
        // The answer's "info" extra is what the page received, returned so tests can compare it
        // with what the page sends.
        return handBack(page, started, list).getStringExtra("info");
    }

    /** Opens a two-level picker from the page, taps the first entry of each level and hands the answer back. */
    private static String pickTwoLevel(Activity page, int row) throws Exception {
        click(page, row);
        Intent started = shadowOf(page).getNextStartedActivity();
        // The picker class is read from the started intent, since each row may open a different
        // two-level picker.
        Activity picker = open(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        ListView main = picker.findViewById(R.id.lv_main);
        ListView more = picker.findViewById(R.id.lv_more);
        // The lists fill asynchronously; the second must have entries before its first row can be
        // tapped.
        waitFor("the picker's lists", () -> main.getAdapter() != null && more.getAdapter() != null && more.getAdapter().getCount() > 0);
        // Tapping the first parent fills the second list with its children, whose first entry is
        // tapped next.
        shadowOf(main).performItemClick(0);
        idle();
        shadowOf(more).performItemClick(0);
        idle();
        return handBack(page, started, picker).getStringExtra("info");
    }

    /**
     * Robolectric does not route a finished screen's result back to its caller, so this checks the
     * picker ended with RESULT_OK and delivers its result intent to the page by hand.
     */
    private static Intent handBack(Activity page, Intent started, Activity picker) {
        idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent answer = shadowOf(picker).getResultIntent();
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, answer);
        idle();
        return answer;
    }

    // ------------------------------------------------------------------ the server's own API, for set-up and checks

    /** An account registered the way the app does it (SMS code, DES password), with or without a profile. */
    private static void newAccount(String phone, String password, boolean withProfile) throws Exception {
        // Requests a sign-up code so the server stores one for the phone; saveRegister then sends
        // it back.
        call("sysConfigController/sendSmsCode", "phone", phone, "areaCode", "86", "type", "register");
        JSONObject r = call("usersController/saveRegister", "phone", phone, "areaCode", "86",
                "smsCode", server.getSmsCode(phone), "password", des(password));
        assertEquals(200, r.getIntValue("code"));
        if (withProfile) {
            JSONObject user = login(phone, password);
            // Setting nick and sex through the server gives the account a profile, so its log-in
            // skips the profile page.
            assertEquals(200, call("userVcardController/updateUserVcard", "username", user.getString("username"),
                    "token", user.getString("token"), "nick", "Ann", "sex", "female").getIntValue("code"));
        }
    }

    private static JSONObject login(String phone, String password) throws Exception {
        // Fails the test unless the server answers 200; use loginCode() to check refusals.
        JSONObject r = call("v1.2.3/userLoginController/login", "phone", phone, "areaCode", "86", "password", des(password));
        assertEquals(200, r.getIntValue("code"));
        return r.getJSONObject("data");
    }

    /**
     * Returns only the server's code, 200 on success or a negative refusal code, without
     * asserting.
     */
    private static int loginCode(String phone, String password) throws Exception {
        return call("v1.2.3/userLoginController/login", "phone", phone, "areaCode", "86", "password", des(password))
                .getIntValue("code");
    }

    private static JSONObject detail(String phone, String password) throws Exception {
        // Logs in first for a fresh token, which queryDetail takes with the username.
        JSONObject user = login(phone, password);
        JSONObject r = call("userVcardController/queryDetail", "username", user.getString("username"),
                "token", user.getString("token"));
        return r.getJSONObject("data").getJSONObject("vcard");
    }

    private static String des(String password) throws Exception {
        // Encrypted with the key the service provides, so the server decrypts it as it does the
        // app's requests.
        return DES.encryptDES(password, TalreraService.getUsbPort());
    }

    private static String get(String path) throws Exception {
        // Returns the raw body as UTF-8 text; an error status throws from getInputStream.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /**
     * Parameters come in key, value pairs; an odd count throws on the missing value.
     */
    private static JSONObject call(String path, String... params) throws Exception {
        // A TreeMap sorts the keys, so call("x", "phone", "1", "areaCode", "86") queries
        // "x?areaCode=86&phone=1".
        Map<String, String> p = new TreeMap<>();
        for (int i = 0; i < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            // The first pair gets "?" and the rest "&"; only values are URL-encoded, and with no
            // parameters no query is added.
            q.append(q.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/" + path + q).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The whole body is parsed as one JSON object.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
    }
}
