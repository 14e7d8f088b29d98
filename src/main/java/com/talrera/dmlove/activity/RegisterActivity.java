/*
 * Drives a phone sign-up screen. Three text watchers copy the phone, code and password into the
 * after_* fields and call showRegister, which slides tv_register in only when all three are
 * non-empty and the agreement box is checked; the same view also serves as the red error banner.
 * getCode checks the number with the server, then requests a code and starts a one-second
 * countdown that loops between countDownTask and message 2 of mHandler on curCountTime. register
 * broadcasts the request, and MyReciver logs in on register success and closes the screen on login
 * success.
 */
package com.talrera.dmlove.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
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
import com.talrera.dmlove.R;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.phone.CheckPhoneBaseResponse;
import com.talrera.dmlove.net.bean.phone.CreatePhoneCodeResponse;
import com.talrera.dmlove.net.http.LoginRequest;
import com.talrera.dmlove.net.http.RegisterRelativeRequest;
import com.talrera.dmlove.utils.LoginHelper;
import com.talrera.dmlove.utils.StringUtils;
import com.talrera.dmlove.utils.TelePhoneUtils;
import com.talrera.dmlove.view.LoadingDialog;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

	@BindView(R.id.tv_head)
	TextView tvHead;
	@BindView(R.id.ll_back)
	LinearLayout ll_back;
	@BindView(R.id.cb)
	CheckBox cb;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.tv_code)
	TextView tv_code;
	@BindView(R.id.et_code)
	EditText et_code;
	@BindView(R.id.et_pwd)
	EditText et_pwd;
	@BindView(R.id.iv_eye)
	ImageView iv_eye;
	@BindView(R.id.tv_register)
	TextView tv_register;
	@BindView(R.id.ll_protocol)
    LinearLayout llProtocol;

    /**
     * Message what value that makes mHandler finish the activity.
     */
    private final int REGISTER_SUCCESS = 1;

	@OnClick(R.id.ll_back)
	public void back() {
		finish();
	}

	@OnClick(R.id.iv_eye)
	public void close() {
		changePassWordVisibility();
	}

	/**
	 * Runs after each edit of the phone field; the code button is refreshed before the register
	 * button, and both read the field just stored.
	 */
	@OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChanged1(Editable editable) {
		after_phone = editable.toString();
		showVcode();
		showRegister();
	}

	@OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChanged2(Editable editable) {
		after_code = editable.toString();
		showRegister();
	}

	@OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChanged3(Editable editable) {
		after_pwd = editable.toString();
		showRegister();
	}

	/**
	 * Latest text of the three fields, null until their first edit; showRegister treats null like
	 * an empty string through TextUtils.isEmpty.
	 */
	private String after_phone;
	private String after_code;
	private String after_pwd;

	/**
	 * The code button is enabled whenever the phone looks valid and no countdown is running
	 * (0 < curCountTime < 60). Otherwise it is greyed out, except while a countdown is running
	 * with the button already disabled, which keeps the green look without enabling it.
	 */
	private void showVcode() {
		if (StringUtils.isPhoneCorrect(after_phone) && (curCountTime <= 0 || curCountTime >= MAX_COUNT_DOWN_TIME)) {
			tv_code.setBackgroundResource(R.drawable.shape_job_green_conner);
			tv_code.setEnabled(true);
		}else {
			// Example: after the countdown resets curCountTime to 60, an invalid phone lands here
			// and greys and disables the button, while a valid phone re-enables it above.
			if (tv_code.isEnabled() || curCountTime <= 0 || curCountTime >= MAX_COUNT_DOWN_TIME) {
				tv_code.setBackgroundResource(R.drawable.shape_job_gray_conner);
				tv_code.setEnabled(false);
			}else {
				tv_code.setBackgroundResource(R.drawable.shape_job_green_conner);
			}
		}
	}

	/**
	 * Whether tv_register is currently slid in; it keeps each slide animation from replaying and
	 * is shared with the error paths in getCode and showCheckPhoneExsit.
	 */
	boolean isShow = false;

	private void showRegister() {
		// Any empty field or an unchecked agreement hides the button, but the slide-out plays only
		// if it was showing.
		if (TextUtils.isEmpty(after_phone) || TextUtils.isEmpty(after_code)
				|| TextUtils.isEmpty(after_pwd) || !isChecked) {
			if (isShow) {
				YoYo.with(Techniques.SlideOutLeft).duration(1000L).playOn(tv_register);
				isShow = false;
			}
		}else {
			if (!TextUtils.isEmpty(after_phone) && !TextUtils.isEmpty(after_code) && !TextUtils.isEmpty(after_pwd) && isChecked) {
				// Text and colour are reset on every pass, which also replaces an earlier red
				// error message with the normal label.
				tv_register.setText(getString(R.string.register));
				tv_register.setBackgroundColor(getResources().getColor(R.color.c_27D6AA));
				if (!isShow) {
					tv_register.setVisibility(View.VISIBLE);
					YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
				}
				isShow = true;
			}
		}
	}

	private boolean isShowPassword = false;

	/**
	 * Each call flips between plain and masked text, then puts the cursor at the end of the text
	 * and swaps the eye icon; isShowPassword records the state for the next call.
	 */
	private void changePassWordVisibility() {
		if (!isShowPassword) {
			et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			et_pwd.setSelection(et_pwd.length());
			iv_eye.setBackgroundResource(R.mipmap.login_zhengyan_icon);
		}else {
			et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			et_pwd.setSelection(et_pwd.length());
			iv_eye.setBackgroundResource(R.mipmap.login_biyan_icon);
		}
		isShowPassword = !isShowPassword;
	}

	@OnClick(R.id.tv_register)
	public void register() {
		// Phone and password are checked locally, and the code is not. Each failure turns
		// tv_register into a red banner and returns before anything is sent.
		String phone = et_phone.getText().toString().trim();
		if (!StringUtils.isPhoneCorrect(phone)) {
			tv_register.setText(getString(R.string.error_phone));
			tv_register.setBackgroundColor(getResources().getColor(R.color.red));
			return;
		}
		String code = et_code.getText().toString().trim();
		String pwd = et_pwd.getText().toString().trim();
		if (!StringUtils.isPasswordCorrect(pwd)) {
			tv_register.setText(getString(R.string.error_pwd));
			tv_register.setBackgroundColor(getResources().getColor(R.color.red));
			return;
		}
		// The password is kept in App.my, since the broadcast from doRegister carries only the
		// phone and code.
		App.my.setPassword(pwd);
		doRegister(phone, code);

		// 隐藏输入法
		try {
			// An exception while hiding the keyboard is only printed, because the request has
			// already been broadcast.
			APPUtils.hideInputMethod(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void doRegister(String phone, String code) {
		// The loading dialog is kept in dialog so MyReciver, onEventMainThread or onDestroy can
		// dismiss it; each call replaces the previous reference.
		dialog = LoadingDialog.creat(this);
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT);
		intent.setPackage(getPackageName());
		intent.putExtra("phone", phone);
		intent.putExtra("code", code);
		// The broadcast is limited to this package and to receivers holding Events.PERMISSION; no
		// reply returns here, and MyReciver handles the success actions.
		sendBroadcast(intent, Events.PERMISSION);
	}

	@OnClick(R.id.tv_code)
	public void getCode() {
		String phone = et_phone.getText().toString().trim();
		// Empty and malformed numbers show different banners, and only a well-formed number
		// reaches the server check.
		if (TextUtils.isEmpty(phone)) {
			tv_register.setText(getString(R.string.error_phone_empty));
			tv_register.setBackgroundColor(getResources().getColor(R.color.red));
			if (!isShow) {
				tv_register.setVisibility(View.VISIBLE);
				YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
			}
			isShow = true;
		}else {
			if (!StringUtils.isPhoneCorrect(phone)) {
				tv_register.setText(getString(R.string.error_phone));
				tv_register.setBackgroundColor(getResources().getColor(R.color.red));
				if (!isShow) {
					tv_register.setVisibility(View.VISIBLE);
					YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
				}
				isShow = true;
			} else {
				// 检测手机号是否存在
				Map<String, Object> sendData2 = new HashMap<String, Object>();
				sendData2.put("phone", phone);
				// The area code is fixed to 86 here, in createPhoneRegisterVerifyCode and in the
				// login call.
				sendData2.put("areaCode", "86");
				// Code 200 means the number passed the check and a code is then requested. Any
				// other code is shown by showCheckPhoneExsit (unknown codes fall back to
				// error_phone).
				RegisterRelativeRequest.checkPhone(TalreraConstant.PHONE_EXIST,
						sendData2, CheckPhoneBaseResponse.class,
                        new CommonResponseListenner<CheckPhoneBaseResponse>() {

						// A failed check does nothing, so the code button keeps its state and no
						// message appears.
						@Override
						public void onFailed(Exception e, int responseCode) {
						}

						@Override
						public void onSucceed(TalreraResponse<CheckPhoneBaseResponse> response) {
							final int code = response.get().getCode();
							if (code != TalreraConstant.SUCCESS) {
								showCheckPhoneExsit(code);
								// Restores the green background after a rejection; the button's
								// enabled state is left as it was.
								tv_code.setBackgroundResource(R.drawable.shape_job_green_conner);
								return;
							}
							createPhoneRegisterVerifyCode();
						}
					});
			}
		}
	}

    /**
     * When true, countDownTask skips the decrement and label update but still sends message 2, so
     * the countdown pauses without ending; onResume clears it.
     */
    boolean isJumpTo = false;

	final void showCheckPhoneExsit(int code) {
		// Unlisted codes keep the generic error_phone text: 509 shows str_code_509, while 404
		// shows error_phone.
		int msgRes = R.string.error_phone;
		switch (code) {
			case -8:
				msgRes = R.string.str_code_8;
				break;
            case 500:
                msgRes = R.string.str_code_500;
                break;
			case 507:
				msgRes = R.string.str_code_507;
				break;
			case 508:
				msgRes = R.string.str_code_508;
				break;
			case 509:
				msgRes = R.string.str_code_509;
				break;
			case 510:
				msgRes = R.string.str_code_510;
				break;
			case 511:
				msgRes = R.string.str_code_511;
				break;
			case 851:
				msgRes = R.string.str_code_851;
				break;
			case 852:
				msgRes = R.string.str_code_852;
				break;
			case 853:
				msgRes = R.string.str_code_853;
				break;
		}
		tv_register.setText(getString(msgRes));
		tv_register.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
		if (!isShow) {
			tv_register.setVisibility(View.VISIBLE);
			YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
		}
		isShow = true;
	}

	/**
	 * Seconds left in the resend countdown, with 60 meaning idle. It is reset only when it reaches
	 * 0, not when a new code is requested.
	 */
	int curCountTime = 60;
	private final int MAX_COUNT_DOWN_TIME = 60;
	/**
	 * Built in a field initializer on the activity's thread with that thread's looper, so its
	 * messages and the posted countDownTask run on the UI thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case REGISTER_SUCCESS:
					// 注册成功
					finish();
					break;
				case 2:// 更新时间
					// Trace: curCountTime 60, the first run drops it to 59 and sends 2, which
					// posts the next run a second later. At 0 the value goes back to 60 and the
					// button is re-enabled, which ends the loop.
					if (curCountTime > 0) {
						postDelayed(countDownTask, 1000);
					} else if (curCountTime == 0) {
						curCountTime = MAX_COUNT_DOWN_TIME;
						tv_code.setBackgroundResource(R.drawable.shape_job_green_conner);
						tv_code.setText(R.string.str_get_verify_code_again);

						if (!tv_code.isEnabled()) {
							tv_code.setEnabled(true);
						}
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Second request in getCode's chain, made only after the phone check returns SUCCESS.
	 */
	final void createPhoneRegisterVerifyCode() {
		Map<String, Object> sendData = new HashMap<>();
		// An exception while collecting fields, such as from getImei, is swallowed, and the
		// request goes out with the keys added before it.
		try {
			sendData.put("phone", et_phone.getText().toString().trim());
			sendData.put("areaCode", "86");
			sendData.put("uniqueid", TelePhoneUtils.getImei(this));
			sendData.put("type", "register");
		} catch (Exception e) {
		}

		RegisterRelativeRequest.creatPhoneCode(
				TalreraConstant.PHONE_CODE,
				sendData,
				CreatePhoneCodeResponse.class, new CommonResponseListenner<CreatePhoneCodeResponse>() {

                    @Override
                    public void onFailed(Exception e, int responseCode) {
                    }

					@Override
					public void onSucceed(TalreraResponse<CreatePhoneCodeResponse> response) {
						if (response.get().getCode() != TalreraConstant.SUCCESS) {
							showCheckPhoneExsit(response.get().getCode());
							return;
						}

						// On success the button is disabled and greyed, and the label shows the
						// current count (60 on a first request) until the first tick one second
						// later.
						tv_code.setEnabled(false);
						tv_code.setText(String.format("(%s) 重发", curCountTime));
						tv_code.setBackgroundColor(getResources().getColor(R.color.gray));
						mHandler.postDelayed(countDownTask, 1000);
					}
				});
	}

	// 每秒倒计时一次，由 mHandler 继续调度直到归零
	Runnable countDownTask = new Runnable() {

		@Override
		public void run() {
			if (!isJumpTo) {
				curCountTime--;
				tv_code.setText(String.format("(%s) 重发", curCountTime));
			}
			// Message 2 is sent even while paused, so the handler keeps rescheduling a check every
			// second.
			mHandler.sendEmptyMessage(2);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.acrivity_register;
	}

	@Override
	protected void initUI() {
		tvHead.setText(getString(R.string.register));
		// INVISIBLE rather than GONE keeps the button's space in the layout until showRegister or
		// an error slides it in.
		tv_register.setVisibility(View.INVISIBLE);
		// The checkbox starts in step with isChecked, which defaults to true, so the agreement
		// counts as accepted until it is tapped.
		cb.setChecked(isChecked);
	}

	@Override
	protected void initData() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Events.NOTIFY_UI_REGISTER_SUCCESS);
		intentFilter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);
		// The same receiver instance is unregistered in onDestroy.
		reciver = new MyReciver();
		// On API 33 and above, a dynamically registered receiver must declare its export flag.
		// NOT_EXPORTED keeps other apps from sending these actions to it; below, the signature
		// permission does.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(reciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(reciver, intentFilter, Events.PERMISSION, null);
		}
	}

	/**
	 * Agreement state, kept apart from the CheckBox; onClick flips it, writes it back to the box
	 * and rechecks the register button.
	 */
	private boolean isChecked = true;
    @OnClick({R.id.cb, R.id.ll_protocol})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb:
                isChecked = !isChecked;
                cb.setChecked(isChecked);
                showRegister();
                break;
            case R.id.ll_protocol:
                WebViewActivity.startWebAcitivy(this, "protocol.html");
                break;
            default:
                break;
        }
    }
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Returning to the screen lets a paused countdown decrement again.
	    isJumpTo = false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(reciver);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private Dialog dialog;
	private MyReciver reciver;

	/**
	 * Closes the loading dialog and shows a red failure message on tv_register. Code 0 shares
	 * 507's text and unlisted codes show str_code_500; showCheckPhoneExsit instead lists 500 and
	 * defaults to error_phone. Unlike the other error paths, this one changes neither visibility
	 * nor isShow.
	 */
	public void onEventMainThread(Integer event) {
		if (dialog != null) {
			dialog.dismiss();
		}
		int res = R.string.str_code_500;
		tv_register.setBackgroundColor(getResources().getColor(R.color.red));
		switch (event) {
			case 0:
			case 507:
				res = R.string.str_code_507;
				break;
			case 508:
				res = R.string.str_code_508;
				break;
			case 509:
				res = R.string.str_code_509;
				break;
			case 510:
				res = R.string.str_code_510;
				break;
			case 511:
				res = R.string.str_code_511;
				break;
			case 851:
				res = R.string.str_code_851;
				break;
			case 852:
				res = R.string.str_code_852;
				break;
			case 853:
				res = R.string.str_code_853;
				break;
			case -8:
				res = R.string.str_code_8;
				break;
		}
		tv_register.setText(getString(res));
	}

	private class MyReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			// The loading dialog is closed for either action before the action is checked.
			if (dialog != null) {
				dialog.dismiss();
			}
			String action = intent.getAction();

			if (TextUtils.equals(action, Events.NOTIFY_UI_REGISTER_SUCCESS)) {// 注册成功，自动登录

				String password = intent.getStringExtra("password");
				final String phone = intent.getStringExtra("phone");
				String channelId = (String) SPUtils.get(RegisterActivity.this,"channelId","");
				// Logs in with the phone and password carried by the broadcast plus the stored
				// channelId; this receiver also listens for NOTIFY_UI_LOGIN_SUCCESS, which the
				// next branch handles.
				LoginRequest.login(RegisterActivity.this, phone, "86", password,channelId);
			} else if (TextUtils.equals(action, Events.NOTIFY_UI_LOGIN_SUCCESS)) {// 登陆成功

				// hasBasic is 0 when the extra is absent; it goes to LoginHelper.handleLogin, and
				// this screen then finishes.
				int hasBasic = intent.getIntExtra("hasBasic", 0);
				LoginHelper.handleLogin(RegisterActivity.this, hasBasic);
				finish();
			}

		}
	}

}
