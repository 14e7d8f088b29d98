/*
 * Runs the phone-and-password login screen. The phone watcher inserts spaces after the third and
 * eighth digits, and both watchers feed showLogin, which slides the login button in only when a
 * phone is present and the password has at least six characters. login validates both fields,
 * opens a loading dialog and calls LoginRequest.login. An Integer code passed to onEventMainThread
 * shows an error on the button, while MyReciver closes the screen on a login-success broadcast or
 * logs in again after a registration-success broadcast. The after_phone, after_pwd, isShow and
 * dialog fields are shared across these paths.
 */
package com.talrera.dmlove.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talrera.common.register.RegisterByWechatActivity;
import com.talrera.common.register.ThirdPartyRespond;
import com.talrera.common.register.bean.ThirdPartyUser;
import com.talrera.common.utils.app.APPUtils;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.R;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.http.LoginRequest;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.LoginHelper;
import com.talrera.dmlove.utils.StringUtils;
import com.talrera.dmlove.view.LoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**************************************************
 * 说明:登录界面
 **************************************************/
public class LoginActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_head)
    TextView tv_head;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.iv_touxiang)
    CircleImageView iv_touxiang;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.tv_find_pwd)
    TextView tv_find_pwd;

    @BindView(R.id.tv_wx)
    TextView tv_wx;

    /**
     * Last text seen by the watchers; showLogin reads these fields instead of the views, so
     * after_pwd stays null until the password watcher first fires.
     */
    private String after_phone;     // 获取当前号码

    private String after_pwd;       // 获取当前密码

    /**
     * Loading dialog from the latest login attempt; it is dismissed on any error code, any
     * received broadcast, or destroy.
     */
    private Dialog dialog;

    private final String DES_KEY = TalreraService.getUsbPort();

    /**
     * Whether the login button is currently slid in, so the slide animations run only when that
     * state changes.
     */
    private boolean isShow = false;

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private MyReciver reciver;

    @OnClick(R.id.tv_wx)
    public void wxLogin() {
        // 微信登录
        // 跳转到微信登录页面
        Intent intent = new Intent(this, RegisterByWechatActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_find_pwd)
    public void onClick() {
        // 找回密码
        Intent intent = new Intent(this, FindPwdActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login)
    public void login() {
        // 进行登录
        String phone = et_phone.getText().toString().replaceAll(" ", "").trim();
        boolean isCorrect = StringUtils.isPhoneCorrect(phone.replaceAll(" ", "").trim());
        // Invalid input is reported on the login button itself: its text becomes the error and it
        // turns red until showLogin or an error code resets it.
        if (!isCorrect) {
            // 电话号码有误
            tv_login.setText(getString(R.string.error_phone));
            tv_login.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
        } else {
            String pwd = et_pwd.getText().toString().trim();
            boolean isRight = StringUtils.isPasswordCorrect(pwd);
            if (!isRight) {
                // 密码有误
                tv_login.setText(getString(R.string.error_pwd));
                tv_login.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
            } else {
                // Falls back to an empty string when no channel id was stored.
                String channelId = (String) SPUtils.get(App.ctx, TalreraConstant.CHANNELID, "");
                // 显示加载框
                dialog = LoadingDialog.creat(this);
                // The country code is fixed at 86 here. The dialog stays open after this call and
                // is closed by MyReciver, onEventMainThread(Integer) or onDestroy.
                LoginRequest.login(this, phone, "86", pwd, channelId);
                // A failure to hide the keyboard is only logged, so it cannot abort a login that
                // has already been sent.
                try {
                    APPUtils.hideInputMethod(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 手机号码输入
     */
    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // count == 1 means a single character was typed, so deletions and pastes never add spaces.
        // Typing "138" gives length 3 and the text becomes "138 "; four more digits give "138
        // 1234", length 8, which becomes "138 1234 ", a 3-4-4 grouping.
        if (count == 1) {
            int length = s.toString().length();
            if (length == 3 || length == 8) {
                // setText re-enters this watcher with count equal to the whole new length, not 1,
                // so no second space is added. The cursor is then moved back to the end.
                et_phone.setText(s + " ");
                et_phone.setSelection(et_phone.getText().toString().length());
            }
        }
        // Reads the view rather than s, so the value includes any space just appended.
        after_phone = et_phone.getText().toString();
        showLogin();
        showLoginAvatar(after_phone);
    }

    /**
     * 根据输入的号码查看是否显示头像
     */
    private void showLoginAvatar(String after_phone) {
        // Saved avatars are keyed by LOGIN_ICON plus the number without spaces.
        String icon = (String) SPUtils.get(this, TalreraConstant.LOGIN_ICON + after_phone.replace(" ", "").trim(), "");
        // With empty text the current image is left unchanged. Ten or fewer digits show the
        // default image; longer input shows its saved avatar if one exists, otherwise the default.
        if (!TextUtils.isEmpty(after_phone)) {
            if (after_phone.replace(" ", "").trim().length() <= 10) {
                iv_touxiang.setImageResource(R.mipmap.login_touxiang_icon_new);
            } else {
                if (TextUtils.isEmpty(icon)) {
                    iv_touxiang.setImageResource(R.mipmap.login_touxiang_icon_new);
                } else {
                    ImageUtil.loadLoginRoundImg(iv_touxiang, icon, 1);
                }
            }
        }
    }

    /**
     * 密码输入
     */
    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged2(Editable s) {
        after_pwd = s.toString();
        showLogin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI() {

        tv_head.setText(getString(R.string.str_login));
        // Starts hidden so that the initial isShow value of false matches; showLogin reveals it.
        tv_login.setVisibility(View.INVISIBLE);

        String phone = (String) SPUtils.get(this, TalreraConstant.LOGIN_PHONE, "");
        String icon = (String) SPUtils.get(this, TalreraConstant.LOGIN_ICON + phone, "");
        if (!TextUtils.isEmpty(icon)) {
            ImageUtil.loadLoginRoundImg(iv_touxiang, icon, 1);
        }

        // A stored union id from the WeChat path is also saved as LOGIN_PHONE, but it is prefilled
        // here only if it starts with 1, though its avatar may still have loaded above.
        if (!TextUtils.isEmpty(phone) && phone.startsWith("1")) {  // 以1开始的都当作手机号
            // setText fires the phone watcher with count equal to the full length, so no spaces
            // are inserted, but showLogin and showLoginAvatar still run.
            et_phone.setText(phone);
            et_phone.setSelection(phone.length());
            after_phone = phone;
        }
        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_REGISTER_SUCCESS);
        reciver = new MyReciver();
        // Only senders holding Events.PERMISSION can reach MyReciver; the null scheduler means
        // onReceive runs on the main thread.
        registerReceiver(reciver, filter, Events.PERMISSION, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(reciver);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 当前输入框全都有内容时 显示登录
     */
    private void showLogin() {
        // The two branches are complementary. An empty phone, an empty password or fewer than 6
        // password characters hides the button; otherwise it is reset to the normal text and
        // colour, which clears any error from login(), and shown. For example, a 5-character
        // password hides it and typing a 6th shows it.
        if (TextUtils.isEmpty(after_phone) //手机号
                || TextUtils.isEmpty(after_pwd) // 密码
                || after_pwd.length() < 6) {
            if (isShow) {
                YoYo.with(Techniques.SlideOutLeft).duration(1000L).playOn(tv_login);
                isShow = false;
            }
        } else if (!TextUtils.isEmpty(after_phone)
                && !TextUtils.isEmpty(after_pwd)
                && after_pwd.length() > 5) {
            tv_login.setText(getString(R.string.str_login));
            tv_login.setBackgroundColor(getResources().getColor(R.color.c_27D6AA));
            if (!isShow) {
                tv_login.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_login);
            }
            isShow = true;
        }
    }

    /**
     * Stores the third-party profile (sex, nickname, avatar, union id) in SPUtils. It also records
     * the union id as LOGIN_PHONE, with its avatar under LOGIN_ICON plus that id, so initUI can
     * show this avatar the next time the screen opens.
     */
    public void onEventMainThread(ThirdPartyRespond respond) {
        ThirdPartyUser user = respond.getUser();
        if (user != null) {
            String unionId = user.getUnionId();
            // A sex value of 1 maps to the male string; any other value maps to female.
            String sex = user.getSex() == 1 ? getString(R.string.male) : getString(R.string.female);
            String nick = user.getNick();
            String avatar = user.getAvatar();
            SPUtils.put(this, TalreraConstant.WX_SEX, sex);
            SPUtils.put(this, TalreraConstant.WX_NICK, nick);  // 昵称
            SPUtils.put(this, TalreraConstant.WX_ICON, avatar);
            SPUtils.put(this, TalreraConstant.WX_TOKEN, unionId);

            SPUtils.put(this, TalreraConstant.LOGIN_PHONE, unionId);
            SPUtils.put(this, TalreraConstant.LOGIN_ICON + unionId, avatar);

            HashMap<String, Object> params = new HashMap<>();
            params.put("weixinToken", unionId);
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT);
            intent.putExtra("weixinToken", unionId);
            // Sent with the same permission that guards this screen's receiver.
            sendBroadcast(intent, Events.PERMISSION);
        }
    }

    /**
     * Dismisses the loading dialog and shows the message for the code on a red login button,
     * sliding it in if hidden. Codes not listed, such as 1 or -500, keep the str_code_500 default.
     */
    public void onEventMainThread(Integer code) {
        if (dialog != null) {
            dialog.dismiss();
        }
        tv_login.setBackgroundColor(getResources().getColor(R.color.red));
        int id = R.string.str_code_500;
        switch (code) {
            case 0:
                id = R.string.str_login_0;
                break;
            case -202:
                id = R.string.str_code_202;
                break;
            case -203:
                id = R.string.str_login_203;
                break;
            case -205:
                id = R.string.str_login_205;
                break;
            case -206:
                id = R.string.str_login_206;
                break;
            case -207:
                id = R.string.str_login_207;
                break;
        }
        tv_login.setText(getString(id));
        if (!isShow) {
            tv_login.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_login);
        }
        isShow = true;
    }

    private class MyReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // The loading dialog is dismissed for either action before it is handled.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (TextUtils.equals(action, Events.NOTIFY_UI_LOGIN_SUCCESS)) {
                    // hasBasic defaults to 0 when absent; LoginHelper handles what follows, and
                    // this screen then closes.
                    int hasBasic = intent.getIntExtra("hasBasic", 0);
                    LoginHelper.handleLogin(LoginActivity.this, hasBasic);
                    finish();
                } else if (TextUtils.equals(action, Events.NOTIFY_UI_REGISTER_SUCCESS)) {
                    String password = intent.getStringExtra("password");
                    String username = intent.getStringExtra("username");
                    String channelId = (String) SPUtils.get(LoginActivity.this, "channelId", "");
                    // The new credentials are used at once with an empty country code, unlike the
                    // 86 sent by login(); the result comes back through this same receiver.
                    LoginRequest.login(LoginActivity.this, username, "", password, channelId);
                }
            }
        }
    }
}
