/*
 * Password-reset screen: the user enters a phone, a verification code and a new password, requests
 * the code, then submits the reset. Text watchers cache each field's text and update two buttons:
 * tv_code turns green and enabled when the phone passes StringUtils, and tv_register slides in
 * once all three fields are non-empty, with isShow tracking whether it is shown. tv_register also
 * acts as the message bar: validation failures and server codes rewrite its text and turn it red.
 * A successful code request starts a once-per-second countdown on mHandler that locks tv_code.
 * After a successful reset the screen logs in, and a login-success broadcast hands off to
 * LoginHelper and closes the screen.
 */
package com.talrera.dmlove.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talrera.common.utils.app.APPUtils;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.phone.CreatePhoneCodeResponse;
import com.talrera.dmlove.net.http.LoginRequest;
import com.talrera.dmlove.net.http.RegisterRelativeRequest;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.dmlove.utils.DES;
import com.talrera.dmlove.utils.LoginHelper;
import com.talrera.dmlove.utils.StringUtils;
import com.talrera.dmlove.utils.TelePhoneUtils;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import java.util.HashMap;
import java.util.Map;

public class FindPwdActivity extends BaseActivity {


    @BindView(R.id.ll_xieyi)
    LinearLayout ll_xieyi;


    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;


    /**
     * Closes the screen without sending anything.
     */
    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.iv_eye)
    ImageView iv_eye;

    @OnClick(R.id.iv_eye)
    public void close() {
        changePassWordVisibility();
    }

    /**
     * Each watcher caches its field's text in an after_* field, so showRegister can test all three
     * fields without reading the views.
     */
    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged1(Editable editable) {
        after_phone = editable.toString();
        // Only the phone watcher calls showVcode, because only the phone affects tv_code.
        showVcode();
        showRegister();
    }


    @BindView(R.id.et_code)
    EditText et_code;

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged2(Editable editable) {
        after_code = editable.toString();
        showRegister();
    }

    @BindView(R.id.tv_code)
    TextView tv_code;

    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged3(Editable editable) {
        after_pwd = editable.toString();
        showRegister();
    }

    /**
     * The two checks are not if/else. The first slides the button out only while it is shown. The
     * second slides it in and also restores the normal text and color, which replaces any earlier
     * red error as soon as all fields are filled. Example: with all three filled, clearing the
     * password slides the button out and sets isShow false; typing one character brings it back.
     */
    private void showRegister() {
        if (TextUtils.isEmpty(after_phone) || TextUtils.isEmpty(after_code) || TextUtils.isEmpty(after_pwd)) {
            if (isShow) {
                YoYo.with(Techniques.SlideOutLeft).playOn(tv_register);
                isShow = false;
            }
        }

        if (!TextUtils.isEmpty(after_phone) && !TextUtils.isEmpty(after_code) && !TextUtils.isEmpty(after_pwd)) {
            tv_register.setText(getString(R.string.sure));
            tv_register.setBackgroundColor(getResources().getColor(R.color.c_27D6AA));
            if (!isShow) {
                tv_register.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInLeft).playOn(tv_register);
            }
            isShow = true;
        }
    }

    /**
     * An invalid phone during a running countdown keeps the green background while tv_code stays
     * disabled. curCountTime strictly between 0 and MAX_COUNT_DOWN_TIME means at least one
     * countdown tick has run.
     */
    private void showVcode() {
        if (StringUtils.isPhoneCorrect(after_phone)) {
            tv_code.setBackgroundResource(R.drawable.shape_job_green_conner);
            tv_code.setEnabled(true);
        } else {
            if (!tv_code.isEnabled() && curCountTime > 0 && curCountTime < MAX_COUNT_DOWN_TIME) {
                tv_code.setBackgroundResource(R.drawable.shape_job_green_conner);
            } else {
                tv_code.setBackgroundResource(R.drawable.shape_job_gray_conner);
                tv_code.setEnabled(false);
            }
        }
    }

    /**
     * These are null until their field is first edited; TextUtils.isEmpty treats null as empty, so
     * tv_register stays hidden until all three fields have text.
     */
    private String after_phone;
    private String after_pwd;
    private String after_code;

    /**
     * isShowPassword false means the text is currently masked. The cursor is moved to the end so
     * that switching the transformation method leaves the caret after the text.
     */
    private void changePassWordVisibility() {
        if (!isShowPassword) {
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_pwd.setSelection(et_pwd.length());
            iv_eye.setBackgroundResource(R.mipmap.login_zhengyan_icon);
        } else {
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_pwd.setSelection(et_pwd.length());
            iv_eye.setBackgroundResource(R.mipmap.login_biyan_icon);
        }
        isShowPassword = !isShowPassword;
    }


    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_register)
    TextView tv_register;
    /**
     * Only the phone and the password are checked against StringUtils rules here; the verification
     * code is sent as typed. Each failure shows a red message in tv_register and returns before
     * any request.
     */
    @OnClick(R.id.tv_register)
    public void register() {
        String phone = et_phone.getText().toString().trim();
        if (!StringUtils.isPhoneCorrect(phone)) {
            tv_register.setText(getString(R.string.error_phone));
            tv_register.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
            return;
        }
        String code = et_code.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        if (!StringUtils.isPasswordCorrect(pwd)) {
            tv_register.setText(getString(R.string.error_pwd));
            tv_register.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
            return;
        }
        // The keyboard is hidden after the request starts, and an exception from hideInputMethod
        // is only printed.
        findPwd(phone, code, pwd);
        try {
            APPUtils.hideInputMethod(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new password is DES-encrypted with the key from TalreraService.getUsbPort() before it
     * goes into newpass. The plain pwd is kept, because the follow-up login uses it.
     */
    private void findPwd(final String phone, String code, final String pwd) {
        Map<String, String> params = new HashMap<>();
        try {
            String usrPwd = DES.encryptDES(pwd, TalreraService.getUsbPort());
            params.put("phone", phone);
            params.put("areaCode", "86");
            params.put("verifyCode", code);
            params.put("newpass", usrPwd);
        } catch (Exception e) {

        }

        // Code 200 shows a toast and logs in with the phone, the plain password and the saved
        // channel id, or an empty string if none is saved. The screen stays open until MyReciver
        // gets the login-success broadcast. Any other code goes to showCheckPhoneExsit.
        RegisterRelativeRequest.resetPasswrod(TalreraConstant.PHONE_RESET_PASSWORD, params, BaseResponse.class, new CommonResponseListenner<BaseResponse>() {
            @Override
            public void onSucceed(TalreraResponse<BaseResponse> n) {
                int code = n.get().getCode();
                switch (code) {
                    case 200:
                        ToastUtil.showToast(FindPwdActivity.this, getString(R.string.get_pwd_sucess));
                        String channleId = (String) SPUtils.get(App.ctx, TalreraConstant.CHANNELID, "");
                        LoginRequest.login(FindPwdActivity.this, phone, "86", pwd, channleId);
                        break;
                    default:
                        showCheckPhoneExsit(code);
                        break;
                }
            }

            @Override
            public void onFailed(Exception exception, int responseCode) {

            }
        });
    }

    /**
     * An empty phone and a malformed phone each produce their own red message, sliding tv_register
     * in if it is hidden. Only a phone that passes isPhoneCorrect requests a code; for example
     * "123" shows error_phone.
     */
    @OnClick(R.id.tv_code)
    public void getCode() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            tv_register.setText(getString(R.string.error_phone_empty));
            tv_register.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
            if (!isShow) {
                tv_register.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
            }
            isShow = true;
            return;
        }
        if (!StringUtils.isPhoneCorrect(phone)) {
            tv_register.setText(getString(R.string.error_phone));
            tv_register.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
            if (!isShow) {
                tv_register.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
            }
            isShow = true;
            return;
        }
        createPhoneRegisterVerifyCode();
    }


    private final int REGISTER_SUCCESS = 1;
    /**
     * curCountTime is the number of seconds left on the tv_code lock and equals
     * MAX_COUNT_DOWN_TIME when no countdown is running.
     */
    private final int MAX_COUNT_DOWN_TIME = 60;
    int curCountTime = MAX_COUNT_DOWN_TIME;
    /**
     * Set on the first successful code response; while it is true, later responses are ignored
     * until onResume clears it.
     */
    boolean isJumpTo = false;
    private boolean isShowPassword = false;


    /**
     * Sends the phone, the fixed area code, the device IMEI from TelePhoneUtils and type "passwd".
     */
    private void createPhoneRegisterVerifyCode() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("phone", et_phone.getText().toString().trim());
            params.put("areaCode", "86");
            params.put("uniqueid", TelePhoneUtils.getImei(this));
            params.put("type", "passwd");
        } catch (Exception e) {
        }
        RegisterRelativeRequest.creatPhoneCode(TalreraConstant.PHONE_CODE, params, CreatePhoneCodeResponse.class, new CommonResponseListenner<CreatePhoneCodeResponse>() {
            @Override
            public void onSucceed(TalreraResponse<CreatePhoneCodeResponse> n) {
                if (isJumpTo) {
                    return;
                }
                CreatePhoneCodeResponse ccp = n.get();
                switch (ccp.getCode()) {
                    case 200:
                        isJumpTo = true;
                        // The first tick comes one second later; after that, countDownTask reposts
                        // itself.
                        mHandler.postDelayed(countDownTask, 1000L);
                        // A successful request slides out any red message shown in tv_register and
                        // restores its normal text and color.
                        if (isShow) {
                            tv_register.setText(getString(R.string.sure));
                            tv_register.setBackgroundColor(getResources().getColor(R.color.c_27D6AA));
                            YoYo.with(Techniques.SlideOutLeft).duration(1000L).playOn(tv_register);
                            isShow = false;
                        }
                        break;
                    default:
                        showCheckPhoneExsit(ccp.getCode());
                        break;

                }
            }

            @Override
            public void onFailed(Exception exception, int responseCode) {

            }
        });
    }

    /**
     * Known server codes map to their own string resources, and any other code falls back to
     * error_phone. The message is always shown in red, and the button slides in only if it was
     * hidden.
     */
    final void showCheckPhoneExsit(int errCode) {
        int resId = R.string.error_phone;
        switch (errCode) {
            case 509:
                resId = R.string.str_code_509;
                break;
            case -8:
                resId = R.string.str_code_8;
                break;
            case 507:
                resId = R.string.str_code_507;
                break;

            case 510:
                resId = R.string.str_code_510;
                break;
            case 511:
                resId = R.string.str_code_511;
                break;
            case 500:
                resId = R.string.str_code_500;
                break;
            case 851:
                resId = R.string.str_code_851;
                break;
            case 852:
                resId = R.string.str_code_852;
                break;
            case 853:
                resId = R.string.str_code_853;
                break;
            case 508:
                resId = R.string.str_code_508;
                break;
        }
        tv_register.setText(getString(resId));
        tv_register.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
        if (!isShow) {
            tv_register.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
        }
        isShow = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This layout includes an ll_xieyi section, which initData hides for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.acrivity_register;
    }

    @Override
    protected void initUI() {

        // INVISIBLE rather than GONE keeps the button's space in the layout, so later slide
        // animations do not shift the other views.
        tv_register.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        ll_xieyi.setVisibility(View.GONE);
        tv_head.setText(getString(R.string.find_pwd));
        tv_register.setText(getString(R.string.sure));
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);

        reciver = new MyReciver();
        // Passing Events.PERMISSION means only senders holding that permission can deliver to this
        // receiver; onDestroy unregisters it.
        registerReceiver(reciver, filter, Events.PERMISSION, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isJumpTo lets code responses be handled again after the screen is resumed.
        isJumpTo = false;
    }

    private MyReciver reciver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reciver);
    }

    /**
     * On the login-success action, passes hasBasic (0 if absent) to LoginHelper and then closes
     * this screen.
     */
    private class MyReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null)
                return;
            if (TextUtils.equals(intent.getAction(), Events.NOTIFY_UI_LOGIN_SUCCESS)) {
                int hasBasic = intent.getIntExtra("hasBasic", 0);
                LoginHelper.handleLogin(FindPwdActivity.this, hasBasic);
                finish();

            }
        }
    }

    /**
     * Handles no messages; it is used only to post countDownTask with a delay on the thread that
     * created the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

        }
    };

    // Ticks once per second while the verification-code button is locked
    Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // Trace: starting from 60, the first run sets 59, shows it and disables tv_code. The
            // 60th run reaches 0, resets to 60, restores the get_code text and stops reposting.
            // tv_code is then enabled if the phone is non-empty, whether or not it is valid.
            curCountTime--;
            if (curCountTime == 0) {
                curCountTime = MAX_COUNT_DOWN_TIME;
                if (!TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    tv_code.setEnabled(true);
                    tv_code.setBackgroundResource(R.drawable.shape_job_green_conner);
                } else {
                    tv_code.setEnabled(false);
                    tv_code.setBackgroundResource(R.drawable.shape_job_gray_conner);
                }
                tv_code.setText(getString(R.string.get_code));
                return;
            }
            // The next tick is scheduled before the text is updated, so every non-final run
            // schedules exactly one follow-up.
            mHandler.postDelayed(countDownTask, 1000L);
            tv_code.setText(getString(R.string.String_TxtWaitingPhoneRegisterCodeHint, curCountTime + ""));
            tv_code.setEnabled(false);
        }
    };
    /**
     * True while tv_register is visible after a slide-in; the checks against it stop the slide
     * animations from replaying.
     */
    private boolean isShow = false;

    /**
     * Maps a login result code to a message, defaulting to str_code_500 for codes not listed, and
     * shows it on a red tv_register, sliding it in if it is hidden.
     */
    public void onEventMainThread(Integer code) {
        int resId = R.string.str_code_500;
        tv_register.setBackgroundColor(getResources().getColor(R.color.red));
        switch (code) {
            case -205:
                resId = R.string.str_login_205;
                break;
            case -206:
                resId = R.string.str_login_206;
                break;
            case -207:
                resId = R.string.str_login_207;
                break;
            case -202:
                resId = R.string.str_code_202;
                break;
            case -203:
                resId = R.string.str_login_203;
                break;
            case 0:
                resId = R.string.str_login_0;
                break;

        }
        tv_register.setText(getString(resId));
        if (!isShow) {
            tv_register.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
        }
        isShow = true;
    }
}
