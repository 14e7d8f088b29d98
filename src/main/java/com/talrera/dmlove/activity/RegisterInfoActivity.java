/*
 * Collects a nickname, a sex and an avatar after sign-up, submits them as the user's base profile,
 * and then moves on to MainActivity. Avatars come from the camera or the album, are cropped square
 * by CropImage, and are passed to TalreraController.sendImageMessage; a saved WeChat avatar goes
 * through the same uploadPhoto path. MyBroadCastReciver receives the upload, register and login
 * broadcasts, and it stores the returned file ids that register() later sends. The register button
 * slides in only once a sex is chosen and the name is non-empty. A register success starts a
 * login, and a login success opens MainActivity and finishes this screen.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.Photo;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.TalreraController;
import com.talrera.dmlove.net.http.LoginRequest;
import com.talrera.dmlove.net.http.UserInfoRequest;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.dmlove.utils.CapturePhotoUtils;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.FileUtil;
import com.talrera.dmlove.utils.FileUtils;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.MediaHelper;
import com.talrera.dmlove.view.CropImage;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RegisterInfoActivity extends BaseActivity {

	@BindView(R.id.ll_back) LinearLayout ll_back;
	@BindView(R.id.tv_head) TextView tv_head;
	@BindView(R.id.et_name) EditText et_name;
	@BindView(R.id.iv_male) ImageView iv_male;
	@BindView(R.id.iv_female) ImageView iv_female;
	@BindView(R.id.tv_male) TextView tv_male;
	@BindView(R.id.tv_female) TextView tv_female;
	@BindView(R.id.iv_touxiang) ImageView iv_touxiang;
	@BindView(R.id.tv_register) TextView tv_register;

	/**
	 * Becomes true once a sex is chosen, either by a tap or from WeChat data; showOpen does
	 * nothing until it is set.
	 */
	private boolean isCheck = false;
	private String phone;
	private String name;
	private String code;
	private Photo temPhoto = null;
	/**
	 * Tracks whether tv_register is currently slid in, so each slide animation plays only when the
	 * state changes and not on every keystroke.
	 */
	private boolean isShow = false;
	private MyBroadCastReciver reciver;
	/**
	 * These hold the large and small avatar ids from the upload-success broadcast; until that
	 * arrives they stay empty, and register() sends them as they are.
	 */
	private String fileid = "";
	private String sfileid = "";
	/**
	 * Holds the displayed label taken from a string resource, not the value sent to the server.
	 */
	private String sex = "";
	private String wx_sex = "";
	private String wx_nick = "";
	private String wx_avatar = "";

	/**
	 * Offers the album and camera choices; onActivityResult handles both the camera request code
	 * and the album request code.
	 */
	@OnClick(R.id.iv_touxiang) public void upload() {
		DialogUtils.showUploadAvatarDialog(RegisterInfoActivity.this,
				DialogUtils.FLAG_ALBUM_CAMERA, null);

	}

	private void sendImageMessage(String path, String name) {
		TalreraController.sendImageMessage(path, name);
	}

	/**
	 * Marks male as chosen, greys the female label, and re-checks whether the register button
	 * should show.
	 */
	@OnClick(R.id.iv_male) public void clickMale() {
		isCheck = true;
		iv_male.setBackgroundResource(R.mipmap.login_male_icon_pre);
		tv_male.setTextColor(getResources().getColor(R.color.c_606A75));
		sex = getString(R.string.str_male);
		iv_female.setBackgroundResource(R.mipmap.login_male_icon);
		tv_female.setTextColor(getResources().getColor(R.color.c_BBCAD0));
		showOpen();
	}

	/**
	 * Handles two cases. If a sex is chosen and the name is non-empty, the button slides in. If a
	 * sex is chosen and the name is empty, the button slides out. With no sex chosen nothing
	 * changes, so the button stays hidden as initUI left it. Example: tap male, type "a", and the
	 * button slides in with isShow true; delete the "a" and it slides out; type again and it
	 * slides in again.
	 */
	private void showOpen() {
		if (isCheck && !TextUtils.isEmpty(name)) {
			tv_register.setText(getString(R.string.str_open_world));
			tv_register.setBackgroundColor(getResources().getColor(R.color.c_27D6AA));
			// This guard makes further keystrokes after the first character leave the visible
			// button alone instead of replaying the animation.
			if (!isShow) {
				tv_register.setVisibility(View.VISIBLE);
				YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
			}
			isShow = true;
		}
		if (isCheck && TextUtils.isEmpty(name)) {
			tv_register.setText(getString(R.string.str_open_world));
			tv_register.setBackgroundColor(getResources().getColor(R.color.c_27D6AA));
			if (isShow) {
				YoYo.with(Techniques.SlideOutLeft).duration(1000L).playOn(tv_register);
			}
			isShow = false;
		}
	}

	@OnClick(R.id.iv_female) public void clickFemale() {
		isCheck = true;
		iv_female.setBackgroundResource(R.mipmap.login_famale_icon_pre);
		tv_female.setTextColor(getResources().getColor(R.color.c_606A75));
		sex = getString(R.string.female);
		iv_male.setBackgroundResource(R.mipmap.login_male_icon);
		tv_male.setTextColor(getResources().getColor(R.color.c_BBCAD0));
		showOpen();

	}

	/**
	 * Runs after each edit through the TextWatcher in the binding, so name always mirrors the
	 * field.
	 */
	@OnTextChanged(R.id.et_name)public void afterTextChanged(Editable s){
		name = s.toString();
		showOpen();
	}

	@OnClick(R.id.tv_register)public void register(){
		// When offline, tv_register becomes a red error banner and nothing is submitted; a later
		// tap retries.
		if(!TalreraService.isNetWorkAviable){
			tv_register.setText(getString(R.string.str_net_error));
			tv_register.setBackgroundColor(getResources().getColor(R.color.c_FF0000));
			if(!isShow) {
				tv_register.setVisibility(View.VISIBLE);
				YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tv_register);
			}
			isShow = true;
		} else {
			// App.my keeps the display label, while the request map below gets the converted
			// value.
			App.my.setSex(sex);
			App.my.setNick(et_name.getText().toString().trim());
			Map<String,String> map = new HashMap<>();
			// Anything not equal to R.string.male becomes "female", including an empty sex. The
			// label is set from str_male in clickMale but compared against male here, so the two
			// resources must match. Only a local copy is converted, so a second tap compares the
			// label again.
			String sex = this.sex;
			if(sex.equals(getString(R.string.male))){
			sex="male";
		}else{
			sex="female";
		}
			map.put("sex", sex);
			map.put("nick",et_name.getText().toString().trim());
			map.put("smallAvatar",sfileid);
			map.put("largeAvatar",fileid);
			// The large avatar id is stored locally before the request is sent, even when it is
			// still empty.
			SPUtils.put(this,TalreraConstant.LOGIN_ICON, fileid);
			UserInfoRequest.saveUserBaseInfo(map);
		}
	}

	/**
	 * The camera and album results both launch CropImage with request code 7. The code-7 result
	 * carries the path of the cropped file and starts its upload.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The crop output is saved under ICON_PATH, so the folder must exist before CropImage
		// runs.
		File dir = new File(App.ICON_PATH);
		if(!dir.exists()){
			dir.mkdirs();
		}

		if (requestCode ==  TalreraConstant.CHAT_TAKEPHOTO_RESULT) {
			if (resultCode == Activity.RESULT_OK ) {

				// The camera photo is read from the shared MediaHelper.tmpuri, not from data.
				Uri returnUri = MediaHelper.tmpuri;
				if (returnUri != null) {
					Intent rIntent = new Intent(this, CropImage.class);
					// The crop is fixed at a 1:1 ratio and a 640x640 output; with return-data
					// false, the image goes to save_path instead of into the result intent.
					rIntent.putExtra("aspectX", 1);
					rIntent.putExtra("aspectY", 1);
					rIntent.putExtra("outputX", 640);
					rIntent.putExtra("outputY", 640);
					rIntent.putExtra("return-data", false);
					String path =returnUri.getPath();
					File file = new File(path);
					String imgName = file.getName();
					// A camera crop keeps the photo's own file name inside ICON_PATH, for example
					// "/x/IMG_1.jpg" becomes ICON_PATH + "/IMG_1.jpg".
					String cropImgName = App.ICON_PATH+"/"+imgName;
					File decodefile =new File(cropImgName);//保存在指定文件夹下
					rIntent.putExtra("save_path",decodefile.getPath() );
					rIntent.putExtra("image-path",path );
					rIntent.putExtra("scale", true);
					startActivityForResult(rIntent, 7);
				}
			}
		} else if (requestCode == TalreraConstant.CHAT_SELECTPHOTO_RESULT) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri localUri = data.getData();
				if(localUri != null) {
					// Falls back to the URI's raw path when FileUtil cannot resolve a file path.
					String filePath = FileUtil.getFilePathByUri(localUri) != null ? FileUtil.getFilePathByUri(localUri) : localUri.getPath();
					Intent rIntent = new Intent(this, CropImage.class);
					rIntent.putExtra("aspectX", 1);
					rIntent.putExtra("aspectY", 1);
					rIntent.putExtra("outputX", 640);
					rIntent.putExtra("outputY", 640);
					rIntent.putExtra("return-data", false);
					// An album crop is named with the current time in milliseconds, because the
					// source may have no usable file name.
					File decodefile = new File(App.ICON_PATH+"/"+System.currentTimeMillis());//保存在指定文件夹下
					rIntent.putExtra("image-path",filePath);
					rIntent.putExtra("save_path",decodefile.getPath() );
					rIntent.putExtra("scale", true);
					startActivityForResult(rIntent, 7);
				}
			}
		} else if (requestCode == 7) {
			if (resultCode == Activity.RESULT_OK  ) {
				// CropImage returns the saved path in the intent action; on RESULT_OK, data is
				// used without a null check.
				String filePath = data.getAction();
				if(filePath != null) {
					File file = new File(filePath);
					if(file.exists()) {
						Photo temPhoto = new Photo();
						temPhoto.setPicPath(file.getAbsolutePath());
						temPhoto.setThumbnailPath(file.getAbsolutePath());
						// Kept so that the upload-success handler can rename this local file after
						// the server ids.
						this.temPhoto = temPhoto;

						String imgPathString = file.getAbsolutePath();
						// The name is the text after the last slash, for example "/a/b/123.jpg"
						// gives "123.jpg".
						sendImageMessage(imgPathString, imgPathString.substring(imgPathString.lastIndexOf("/")+1, imgPathString.length()));
					}
				}
			}
		}
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_re_info;
	}

	@Override protected void initUI() {
		// The back area is hidden to match onKeyDown, which blocks the back key.
		ll_back.setVisibility(View.INVISIBLE);
		tv_head.setText(getString(R.string.str_base_info));
		tv_register.setVisibility(View.INVISIBLE);
	}

	@Override protected void initData() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_FAIL);
		filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_REGISTER_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);
		reciver = new MyBroadCastReciver();
		// Only senders holding Events.PERMISSION reach this receiver; onDestroy unregisters it.
		registerReceiver(reciver,filter,Events.PERMISSION,null);

		//微信授权返回的信息
		wx_sex = (String) SPUtils.get(this,TalreraConstant.WX_SEX,"");
		wx_nick = (String) SPUtils.get(this,TalreraConstant.WX_NICK,"");
		wx_avatar = (String) SPUtils.get(this,TalreraConstant.WX_ICON,"");
		// This runs before the sex block below sets isCheck, so on its own it does not reveal the
		// button.
		if(!TextUtils.isEmpty(wx_nick)){
			et_name.setText(wx_nick);
			name = wx_nick;
			showOpen();
		}
		// A WeChat sex equal to the female label selects female; any other value selects male. In
		// both cases the opposite choice is made unclickable.
		if(!TextUtils.isEmpty(wx_sex)){
			isCheck = true;
			sex = wx_sex; // the sex WeChat gave is the one register() sends
			if(wx_sex.equals(getString(R.string.female))){
				iv_female.setBackgroundResource(R.mipmap.login_famale_icon_pre);
				tv_female.setTextColor(getResources().getColor(R.color.c_606A75));
				iv_male.setClickable(false);
			}else{
				iv_male.setBackgroundResource(R.mipmap.login_male_icon_pre);
				tv_male.setTextColor(getResources().getColor(R.color.c_606A75));
				iv_female.setClickable(false);
			}

		}
		if(!TextUtils.isEmpty(wx_avatar)){
			// Failures and cancellations are ignored, so the default avatar stays until the user
			// picks one.
			ImageLoader.getInstance().loadImage(wx_avatar, new ImageLoadingListener() {
				@Override public void onLoadingStarted(String imageUri, View view) {

				}

				@Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

				}

				@Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					String savedFile = CapturePhotoUtils.saveBitmapToSdCard(loadedImage);
					uploadPhoto(savedFile);
				}

				@Override public void onLoadingCancelled(String imageUri, View view) {

				}
			});
		}


	}

	/**
	 * Does nothing for a null path or a missing file; otherwise it records the file in temPhoto
	 * and uploads it under its file name.
	 */
	private void uploadPhoto(String path) {
		if(path != null) {
			File file = new File(path);
			if(file.exists()) {
				Photo temPhoto = new Photo();
				temPhoto.setThumbnailPath(path);
				temPhoto.setPicPath(path);
				this.temPhoto = temPhoto;

				sendImageMessage(path, path.substring(path.lastIndexOf("/")+1, path.length()));
			}
		}
	}


	private class MyBroadCastReciver extends BroadcastReceiver{

		@Override public void onReceive(Context context, Intent intent) {
			if(intent != null) {
				String action = intent.getAction();
				// Upload success is acted on only when temPhoto is set, meaning a local file was
				// uploaded from this screen.
				if(TextUtils.equals(action,Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS)){
					fileid = intent.getStringExtra("lFileid");
					sfileid = intent.getStringExtra("sFileid");
					if (temPhoto != null) {
						String fileid = RegisterInfoActivity.this.fileid;
						int start = fileid.indexOf("fileid=");
						if (start >= 0) {
							fileid = fileid.substring(start + "fileid=".length());
						}

						// The bare forms of the ids become the local file names of the cached
						// avatar copies.
						String fileidString = App.getBareFileId(RegisterInfoActivity.this.fileid);
						String sfileidString = App.getBareFileId(RegisterInfoActivity.this.sfileid);
						ImageUtil.loadRoundImg(iv_touxiang, RegisterInfoActivity.this.fileid, 1);
						File file = new File(temPhoto.getPicPath());
						// Renames the uploaded file to the bare large id, then copies it under the
						// bare small id, so both ids have a local copy. A failed copy is only
						// logged.
						file.renameTo(new File(App.ICON_PATH+"/"+fileidString));
						// 重命名头像minifile
						File imgFile = new File(App.ICON_PATH+"/"+fileidString);
						temPhoto.setPicPath(RegisterInfoActivity.this.fileid);
						temPhoto.setThumbnailPath(RegisterInfoActivity.this.sfileid);
						try {
							FileUtils.copyFile(imgFile, new File(App.ICON_PATH+"/"+sfileidString));
						} catch (IOException e) {
							e.printStackTrace();
						}
						showOpen();
					}
				} else if (TextUtils.equals(action, Events.NOTIFY_UI_UPLOAD_ICON_FAIL)) {
					ToastUtil.showToast(RegisterInfoActivity.this, getString(R.string.str_upload_icon_fail));
				} else if(TextUtils.equals(action,Events.NOTIFY_UI_REGISTER_SUCCESS)){
					// Logs in with the phone and password carried in the broadcast, country code
					// "86", and the stored channelId, which defaults to empty.
					String pwd = intent.getStringExtra("password");
					String tel = intent.getStringExtra("phone");
					String channelId = (String) SPUtils.get(RegisterInfoActivity.this,"channelId","");
					LoginRequest.login(RegisterInfoActivity.this,tel,"86",pwd,channelId);
				}else if(TextUtils.equals(action,Events.NOTIFY_UI_LOGIN_SUCCESS)){
					// The login-success broadcast is the receiver's route to MainActivity.
					Intent intent1 = new Intent(RegisterInfoActivity.this,MainActivity.class);
					startActivity(intent1);
					finish();
				}
			}
		}

	}

	@Override protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(reciver);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * An Integer event equal to SUCCESS leads to MainActivity, the same as a login-success
	 * broadcast.
	 */
	public void onEventMainThread(Integer i){
		if(i.intValue() == TalreraConstant.SUCCESS){
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is swallowed with a toast, so the screen closes only through a login
		// success or a SUCCESS event.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			ToastUtil.showToast(this, getString(R.string.str_register_back));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
