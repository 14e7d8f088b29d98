/*
 * Lets the user change or bind a phone number by entering a number, requesting a verification code
 * and submitting both. The long "phone" extra picks the mode: 0 gives modify wording and a visible
 * hint, any other value gives bind wording. The text watchers store after_phone and after_code,
 * then showVcode and showRegister enable the code button and slide tvModify in or out. tvModify is
 * also the red error banner, with isShow tracking whether it is slid in. A successful code request
 * starts a 60-step countdown on mHandler, and a successful check moves the stored avatar to the
 * new phone and returns it with RESULT_OK.
 */
package com.talrera.dmlove.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talrera.common.utils.app.APPUtils;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.base.OtherResponse;
import com.talrera.dmlove.net.bean.phone.CreatePhoneCodeResponse;
import com.talrera.dmlove.net.http.RegisterRelativeRequest;
import com.talrera.dmlove.utils.StringUtils;
import com.talrera.dmlove.utils.TelePhoneUtils;
import com.talrera.dmlove.utils.Util;
import com.talrera.dmlove.view.LoadingDialog;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhoneActivity extends BaseActivity {
	@BindView(R.id.ll_back) LinearLayout llBack;
	@BindView(R.id.tv_head) TextView tvHead;
	@BindView(R.id.et_phone) EditText etPhone;
	@BindView(R.id.et_code) EditText etCode;
	@BindView(R.id.tv_code) TextView tvCode;
	@BindView(R.id.tv_modify) TextView tvModify;
	@BindView(R.id.tv_hint) TextView tvHint;
	/**
	 * True while tvModify is slid in, as error or submit button; checked before each slide so an
	 * animation is not replayed on a banner already in that state.
	 */
	boolean isShow = false;
	Dialog dialog;
	/**
	 * The "phone" extra, 0 when absent; doGetCode and showRegister read it again to restore the
	 * matching submit label.
	 */
	long dialogBind;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_phone;
	}

	@Override
	protected void initUI() {
		// tvModify starts hidden and only appears through showRegister or an error message.
		tvModify.setVisibility(View.INVISIBLE);
		dialogBind=getIntent().getLongExtra("phone", 0);
		if (dialogBind==0){
			tvHead.setText(getString(R.string.str_modify_phone));
			tvModify.setText(getString(R.string.str_modify_ok));
			tvHint.setVisibility(View.VISIBLE);
		}else {
			tvHead.setText(getString(R.string.str_change_phone));
			tvModify.setText(getString(R.string.str_sure_bind));
			tvHint.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void initData() {

	}
	/**
	 * Latest text of the two fields; each stays null until its field first changes.
	 */
	private String after_phone, after_code;

	@OnTextChanged(value = R.id.et_phone,callback =OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChanged1(Editable s) {
		// A phone change affects both the code button and the submit button, a code change only
		// the submit button.
		after_phone = s.toString();

		showVcode();
		showRegister();
	}
	@OnTextChanged(value = R.id.et_code,callback =OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChanged2(Editable s) {
		after_code = s.toString();

		showRegister();
	}
	@OnClick({R.id.tv_code, R.id.tv_modify,R.id.ll_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_code:
				if (!Util.isClickQucik()){
					doGetCode();
				}
				break;
			case R.id.ll_back:
				finish();
				break;
			case R.id.tv_modify:
				doModify();
				break;
			default:
				break;
		}

	}

	private void doGetCode() {
		String phone = etPhone.getText().toString().trim();
		// Created before validation, so the early returns below dismiss it again; otherwise it is
		// dismissed by the answer or in onDestroy.
		dialog = LoadingDialog.creat(this);
		// Empty and malformed numbers each put their own message in tvModify with a red
		// background, sliding it in only if it is hidden.
		if (TextUtils.isEmpty(phone)) {
			tvModify.setText(getString(R.string.error_phone_empty));
			tvModify.setBackgroundColor(getResources().getColor(
					R.color.red));
			if (!isShow) {
				tvModify.setVisibility(View.VISIBLE);
				YoYo.with(Techniques.SlideInLeft).duration(1000).playOn(tvModify);
			}
			isShow = true;
			dialog.dismiss();
			return;
		}
		if (!StringUtils.isPhoneCorrect(phone)) {
			tvModify.setText(getString(R.string.error_phone));
			tvModify.setBackgroundColor(getResources().getColor(
					R.color.red));
			if (!isShow) {
				tvModify.setVisibility(View.VISIBLE);
				YoYo.with(Techniques.SlideInLeft).duration(1000).playOn(tvModify);
			}
			isShow = true;
			dialog.dismiss();
			return;
		}
		// If any put throws, for instance inside TelePhoneUtils.getImei, the exception is
		// swallowed and the request still goes out with the keys added so far.
		Map<String, String> map = new HashMap<>();
		try {
			map.put("phone", etPhone.getText().toString().trim());
			map.put("areaCode", "86");
			map.put("uniqueid", TelePhoneUtils.getImei(this));
			map.put("type", "bindphone");
		} catch (Exception e) {
		}
		RegisterRelativeRequest.creatPhoneCode(TalreraConstant.PHONE_CODE, map,CreatePhoneCodeResponse.class, new CommonResponseListenner<CreatePhoneCodeResponse>() {
			@Override
			public void onSucceed(TalreraResponse<CreatePhoneCodeResponse> response) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// Code 200 starts the countdown; every other code is turned into a message by
				// showCheckPhoneExsit.
				int code = response.get().getCode();
				switch (code) {
					case 200:
						// The first run is immediate, so the label reads 59 at once.
						mHandler.post(countDownTask);
						// If an error banner was showing, its label and green color are restored
						// before it slides out.
						if (isShow) {
							if (dialogBind==0) {
								tvModify.setText(getString(R.string.str_modify_ok));
							}else {
								tvModify.setText(getString(R.string.str_sure_bind));
							}
							tvModify.setBackgroundColor(getResources().getColor(R.color.c_27D6AA));
							YoYo.with(Techniques.SlideOutLeft).duration(1000).playOn(tvModify);
							isShow=false;
						}
						break;
					default:
						showCheckPhoneExsit(code);
						break;
				}
			}

			@Override
			public void onFailed(Exception e, int code) {
				if (dialog != null) {
					dialog.dismiss();
				}
				ToastUtil.shortToast(ModifyPhoneActivity.this, getString(R.string.str_net_error));
			}
		});
	}

	/**
	 * Maps a server code to a string resource, falling back to error_phone for unlisted codes, and
	 * shows it in tvModify on red, sliding in only when hidden.
	 */
	final void showCheckPhoneExsit(int code) {
		int resouceId = R.string.error_phone;
		switch (code) {
			case 500:
				resouceId = R.string.str_code_500;
				break;
			case -8:
				resouceId = R.string.str_code_8;
				break;
			case 511:
				resouceId = R.string.str_code_511;
				break;
			case 510:
				resouceId = R.string.str_code_510;
				break;
			case 854:
				resouceId = R.string.str_code_854;
				break;
			case 507:
				resouceId = R.string.str_code_507;
				break;
			case 508:
				resouceId = R.string.str_code_508;
				break;
			case 509:
				resouceId = R.string.str_code_509;
				break;
			case 851:
				resouceId = R.string.str_code_851;
				break;
			case 852:
				resouceId = R.string.str_code_852;
				break;
			case 853:
				resouceId = R.string.str_code_853;
				break;
			default:
				break;
		}
		tvModify.setText(getString(resouceId));
		tvModify.setBackgroundColor(getResources().getColor(
				R.color.c_FF0000));

		if (!isShow) {
			tvModify.setVisibility(View.VISIBLE);
			YoYo.with(Techniques.SlideInLeft).duration(1000).playOn(tvModify);
		}
		isShow = true;
	}


	private void doModify() {
		String phone = etPhone.getText().toString().trim();
		// tvModify is visible when clicked, so only its text and color change here and isShow
		// stays as it is.
		if (!StringUtils.isPhoneCorrect(phone)) {
			tvModify.setText(getString(R.string.error_phone));
			tvModify.setBackgroundColor(getResources().getColor(R.color.red));
			return;
		}
		// An empty code is not rejected here; the server's check decides.
		String verifyCode = etCode.getText().toString().trim();
		doModifyPhone(phone, verifyCode);
		try {
			APPUtils.hideInputMethod(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void doModifyPhone(final String phone, String verifyCode) {

		Map<String, String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("areaCode", "86");
		map.put("verifyCode", verifyCode);
		map.put("type", "bindphone");
		// The concatenation turns a null username into the text "null" instead of throwing.
		map.put("username", "" + App.my.getUsername());

		RegisterRelativeRequest.checkPhoneCode(TalreraConstant.CHECK_PHONE_CODE, map,
				OtherResponse.class,
				new CommonResponseListenner<OtherResponse>() {
					@Override
					public void onSucceed(
							TalreraResponse<OtherResponse> response) {
						if (dialog != null) {
							dialog.dismiss();
						}
						OtherResponse postCheckPhoneResponse = response
								.get();
						int code = postCheckPhoneResponse.getCode();
						// Only TalreraConstant.SUCCESS counts; any other code shows the
						// bind-failure toast and the screen stays open.
						if (code == TalreraConstant.SUCCESS) {
							ToastUtil.shortToast(ModifyPhoneActivity.this,
									getString(R.string.str_bind_success));
							handleLoginIconBindPhone(phone);
							Intent intent=new Intent();
							// The caller receives the new number under "info".
							intent.putExtra("info",phone);
							setResult(RESULT_OK,intent);
							finish();
						} else {
							ToastUtil
									.shortToast(
											ModifyPhoneActivity.this,
											getString(R.string.str_bind_fail));
						}
					}

					// On a network failure nothing is shown to the user.
					@Override
					public void onFailed(Exception e, int code) {

					}
				});

	}

	/**
	 * Avatars are stored under LOGIN_ICON plus a phone number. The value under the old number's
	 * key is read, that key removed, the value written under the new number's key, and LOGIN_PHONE
	 * set to the new number. If no avatar was stored, the default read here is what gets written.
	 */
	final void handleLoginIconBindPhone(String newPhone) {
		String oldPhone = (String) SPUtils.get(this, TalreraConstant.LOGIN_PHONE, "");
		//把已经存在的该icon取出来.并删除旧phone的使用权
		String avatar = (String) SPUtils.get(this, TalreraConstant.LOGIN_ICON+ oldPhone, "");
		SPUtils.remove(this, TalreraConstant.LOGIN_ICON+ oldPhone);
		//然后添加到新phone下
		SPUtils.put(this, TalreraConstant.LOGIN_ICON+newPhone, avatar);
		SPUtils.put(this, TalreraConstant.LOGIN_PHONE, newPhone);
	}

	private final int MAX_COUNT_DOWN_TIME = 60;
	/**
	 * Equals 60 only while no countdown runs, which showVcode relies on.
	 */
	int curCountTime = MAX_COUNT_DOWN_TIME;

	Handler mHandler = new Handler();
	Runnable countDownTask = new Runnable() {
		@Override
		public void run() {
			// Trace: after code 200 the first run goes 60 to 59, shows 59 and disables the button;
			// it repeats each second until 1 becomes 0, then resets to 60 and re-enables tvCode
			// only when the phone field is not empty.
			curCountTime--;
			if (curCountTime != 0) {
				mHandler.postDelayed(countDownTask, 1000);
				tvCode.setText(getString(R.string.String_TxtWaitingPhoneRegisterCodeHint, "" + curCountTime));
				tvCode.setEnabled(false);
			} else {
				String phone = etPhone.getText().toString().trim();
				curCountTime = MAX_COUNT_DOWN_TIME;
				if (!TextUtils.isEmpty(phone)) {
					tvCode.setEnabled(true);
					tvCode.setBackgroundResource(R.drawable.shape_job_green_conner);
				} else {
					tvCode.setEnabled(false);
					tvCode.setBackgroundResource(R.drawable.shape_job_gray_conner);
				}
				tvCode.setText(getString(R.string.get_code));
			}
		}
	};

	private void showVcode() {
		// A valid number enables the button even during a countdown, but the next tick disables it
		// again within a second.
		if (StringUtils.isPhoneCorrect(after_phone)) {
			tvCode.setBackgroundResource(R.drawable.shape_job_green_conner);
			tvCode.setEnabled(true);
		} else {
			// While a countdown is running (1 to 59) and the button is disabled it stays green
			// even for an invalid number; otherwise it turns gray and disabled.
			if (!tvCode.isEnabled() && curCountTime > 0
					&& curCountTime < MAX_COUNT_DOWN_TIME) {
				tvCode.setBackgroundResource(R.drawable.shape_job_green_conner);
			} else {

				tvCode.setBackgroundResource(R.drawable.shape_job_gray_conner);
				tvCode.setEnabled(false);
			}
		}
	}
	private void showRegister() {

		// If either field is empty, the submit button slides out.
		if (TextUtils.isEmpty(after_phone) || TextUtils.isEmpty(after_code)) {
			if (isShow) {
				YoYo.with(Techniques.SlideOutLeft).duration(1000).playOn(tvModify);
				isShow=false;
			}
			return;
		}
		if (!TextUtils.isEmpty(after_phone)
				&& !TextUtils.isEmpty(after_code)) {
			if (dialogBind == 0) {
				tvModify.setText(getString(R.string.str_modify_ok));
			} else {
				tvModify.setText(getString(R.string.str_sure_bind));
			}
			// This color replaces any red left by an earlier error.
			tvModify.setBackgroundColor(getResources().getColor(R.color.c_27D6AA));

			if (!isShow) {
				tvModify.setVisibility(View.VISIBLE);
				YoYo.with(Techniques.SlideInLeft).duration(1000).playOn(tvModify);
			}
			isShow = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dialog is only created by doGetCode, so it is null if no code was requested.
		if (dialog!=null){
			dialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields and attaches the listeners through the generated
		// ModifyPhoneActivity$$ViewBinder.
		ButterKnife.bind(this);
	}
}
