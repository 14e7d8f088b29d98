/*
 * Second step of job certification: the user takes or picks a badge photo, crops it, uploads it
 * and then submits the certification. initData reads company, position and years from the starting
 * intent, registers a receiver for upload success and failure broadcasts, and queries the current
 * status. Photo results pass through onActivityResult to the crop screen and back under request
 * code 7, then go to TalreraController for upload; the success broadcast fills fileid and sfileid
 * and enables submit. The two onEventMainThread handlers lock the screen into an under-review or
 * recognized state, and IS_FINISH_REC makes back navigation report RESULT_OK.
 */
package com.talrera.dmlove.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.Photo;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.TalreraController;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.recognize.PositionRecognizeData;
import com.talrera.dmlove.net.bean.recognize.PositionRecognizeResponse;
import com.talrera.dmlove.net.http.CertficationRequest;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.FileUtil;
import com.talrera.dmlove.utils.FileUtils;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.MediaHelper;
import com.talrera.dmlove.view.CropImage;
import com.talrera.dmlove.view.LoadingDialog;

import java.io.File;
import java.io.IOException;

/**
 * 职业认证的第二个界面
 *
 */
public class JobCertficationActivity extends BaseActivity {

	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.tv_head)
	TextView tvHead;
	@BindView(R.id.iv_upload)
	ImageView ivUpload;
	@BindView(R.id.tv_upload)
	TextView tvUpload;
	@BindView(R.id.tv_cover)
	TextView tvCover;

	/**
	 * Registered in initData and unregistered in onDestroy; the two calls must stay paired.
	 */
	private MyBroadCastReciver reciver;
	/** 公司地址 */
	private String companyAddr;
	/** 职位 */
	private String workPosition;
	/** 从事岗位多少年 */
	private int workAge;
	/** 是否结束识别 */
	private boolean IS_FINISH_REC = false;
	/** 本地头像photo，用于识别后使用 */
	private Photo temPhoto = null;
	/** 识别状态 */
	private int jobRecState = -1;
	/**
	 * Loading dialog created in initData; dismissed when a status response arrives or the activity
	 * is destroyed.
	 */
	private Dialog dialog;
	/**
	 * Large and small ids from the upload success broadcast; submit sends both, and they stay null
	 * until an upload succeeds.
	 */
	private String fileid;
	private String sfileid;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_job_c_two;
	}

	@Override
	protected void initUI() {
		tvHead.setText(getString(R.string.job_certification));
		// Off until the badge photo is uploaded (binding the click listener turned it on).
		tvUpload.setClickable(false);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		companyAddr = intent.getStringExtra("companyAddr");
		workPosition = intent.getStringExtra("workPosition");
		// A missing workAge defaults to 0; the string extras are null when absent.
		workAge = intent.getIntExtra("workAge", 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_FAIL);
		filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
		reciver = new MyBroadCastReciver();
		// The receiver has to be registered before any upload can finish, since the ids needed for
		// submitting only arrive by this broadcast.
		registerReceiver(reciver, filter);
		dialog = LoadingDialog.creat(this);
		requestPositionStatus();
	}
	
	private void requestPositionStatus() {
		CertficationRequest.querryPositionStatus();
	}

	@Override
	public void onBackPressed() {
		// The caller gets RESULT_OK only after a successful submission; otherwise no result is set
		// here.
		if(IS_FINISH_REC){
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@OnClick({ R.id.ll_back, R.id.iv_upload, R.id.tv_upload })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			onBackPressed();
			break;
		case R.id.iv_upload:// 上传图片
			// The isClickable checks carry the screen state: both controls are turned off once a
			// review is pending, recognized or submitted, so taps then do nothing.
			if(ivUpload.isClickable()){
				DialogUtils.showUploadAvatarDialog(JobCertficationActivity.this, DialogUtils.FLAG_CAMERA, null);
			}
			break;
		case R.id.tv_upload:// 提交认证
			if(tvUpload.isClickable()){
				// tvUpload is made clickable only in the upload success branch, so these ids are
				// set whenever this call runs.
				CertficationRequest.applyPositionCertfication(fileid, sfileid);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The directory is created on every result because crop output is saved under
		// App.ICON_PATH.
		File iconDir = new File(App.ICON_PATH);
		if (!iconDir.exists()) {
			iconDir.mkdirs();
		}
		if (requestCode == TalreraConstant.CHAT_TAKEPHOTO_RESULT){
			if(resultCode == RESULT_OK){
				// The camera result is read from the static MediaHelper.tmpuri rather than from
				// the result intent.
				Uri tmpuri = MediaHelper.tmpuri;
				if (tmpuri != null) {
					Intent intent = new Intent(this, CropImage.class);
					intent.putExtra("aspectX", 100);
					intent.putExtra("aspectY", 116);
					intent.putExtra("outputX", 551);
					intent.putExtra("outputY", 640);
					intent.putExtra("return-data", false);
					String path = tmpuri.getPath();
					File file = new File(path);
					// Camera crops keep the original file name under ICON_PATH.
					intent.putExtra("save_path", new File(App.ICON_PATH + "/" + file.getName()).getPath());
					intent.putExtra("image-path", path);
					intent.putExtra("scale", true);
					// Both camera and gallery paths start the crop under request code 7, handled
					// by the last branch.
					startActivityForResult(intent, 7);
				}
			}
		} else if (requestCode == TalreraConstant.CHAT_SELECTPHOTO_RESULT) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						// Falls back to the raw URI path when FileUtil cannot resolve one.
						String path = FileUtil.getFilePathByUri(uri) != null ?
								FileUtil.getFilePathByUri(uri) : uri.getPath();
						Intent intent = new Intent(this, CropImage.class);
						intent.putExtra("aspectX", 100);
						intent.putExtra("aspectY", 116);
						intent.putExtra("outputX", 551);
						intent.putExtra("outputY", 640);
						intent.putExtra("return-data", false);
						
						String fileSavePath = App.ICON_PATH + "/" + System.currentTimeMillis();//要保存的地址
						// Gallery crops are saved under the current time in milliseconds, with no
						// extension.
						File file = new File(fileSavePath);
						intent.putExtra("image-path", path);
						intent.putExtra("save_path", file.getPath());
						intent.putExtra("scale", true);
						startActivityForResult(intent,
								7);
					}
				}
			}
		} else if (requestCode == 7) {
			if (resultCode == RESULT_OK) {
				// The crop screen returns the saved file path as the intent action, not as data or
				// an extra.
				String resultPath = data.getAction();
				if (resultPath != null) {
					File resultFile = new File(resultPath);
					if (resultFile.exists()) {
						Photo photo = new Photo();
						photo.setPicPath(resultFile.getAbsolutePath());
						photo.setThumbnailPath(resultFile.getAbsolutePath());
						// The receiver uses temPhoto for the preview and file renaming; without it
						// a success broadcast only stores the ids.
						temPhoto = photo;
						String picPath = resultFile.getAbsolutePath();
						// The name after the last slash, e.g. /x/icon/abc.jpg gives abc.jpg; with
						// no slash lastIndexOf gives -1 and the whole path is kept.
						String typePath = picPath.substring(picPath.lastIndexOf("/") + 1,picPath.length());
						sendImageMessage(picPath, typePath);
					}
				}
			}
		}
	}
	/**
	 * 上传照片
	 *
	 * @param data
	 * @param name
	 */
	private void sendImageMessage(String data, String name) {
		// No result comes back here; the preview and submit button change only when the receiver
		// gets the upload broadcasts.
		TalreraController.sendImageMessage(data, name);
	}
	
	/**
	 * Registered without a handler, so onReceive runs on the main thread and may touch views
	 * directly.
	 */
	private class MyBroadCastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			} else {
				String action = intent.getAction();
				if (TextUtils.equals(action, Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS)) {
					// Both ids are stored even when temPhoto is null, but tvUpload then stays
					// unclickable.
					fileid = intent.getStringExtra("lFileid");
					sfileid = intent.getStringExtra("sFileid");
					if (temPhoto != null) {
						int indexOf = fileid.indexOf("fileid=");
						if (indexOf >= 0) {
							indexOf += "fileid=".length();
							fileid.substring(indexOf);
						}
						// The bare ids become local file names under ICON_PATH.
						String idS = App.getBareFileId(fileid);
						String idT = App.getBareFileId(sfileid);
						ivUpload.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ivUpload.setImageDrawable(BitmapDrawable.createFromPath(temPhoto.getThumbnailPath()));
						File local = new File(temPhoto.getPicPath());
						// The cropped file is renamed to idS and copied to idT, giving both ids a
						// local copy; temPhoto then holds the server ids instead of paths.
						local.renameTo(new File(App.ICON_PATH + "/" + idS));
						local = new File(App.ICON_PATH + "/" + idS);
						temPhoto.setPicPath(fileid);
						temPhoto.setThumbnailPath(sfileid);
						try {
							FileUtils.copyFile(local, new File(App.ICON_PATH + "/" + idT));
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Submit becomes usable only here, after a successful upload with a
						// cropped photo in hand.
						tvUpload.setClickable(true);
						tvUpload.setBackgroundResource(R.drawable.selector_job_certfication);
					}
				} else if (TextUtils.equals(action, Events.NOTIFY_UI_UPLOAD_ICON_FAIL)) {
					ToastUtil.showToast(JobCertficationActivity.this, getString(R.string.str_upload_icon_fail));
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(reciver);
		if (dialog != null)
			dialog.dismiss();
	}
	
	/**
	 * Only a successful CERTIFICATION_JOB response acts: it locks both controls, shows the cover
	 * and under-review label, and sets IS_FINISH_REC so back returns RESULT_OK.
	 */
	public void onEventMainThread(BaseResponse response) {
		if (response.getCode() == TalreraConstant.SUCCESS
				&& response.getType() == BaseResponseType.CERTIFICATION_JOB) {
			ivUpload.setClickable(false);
			tvUpload.setClickable(false);
			tvUpload.setText(getString(R.string.str_audit));
			tvUpload.setBackgroundResource(R.drawable.shape_job_gray_conner);
			tvCover.setVisibility(View.VISIBLE);
			IS_FINISH_REC = true;
		}
	}

	public void onEventMainThread(PositionRecognizeResponse response) {
		// The dialog is dismissed before the response is checked, so a null or empty response
		// still closes it.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (response != null) {
			PositionRecognizeData data = response.getData();
			if (data != null) {
				// Both handled results lock the screen and load the server photo, differing only
				// in label and tvCover visibility; any other result leaves upload and submit as
				// they were.
				int status = data.getPositionrecognize().getResult();
				if (status == 0) {// 结果为审核中
					tvUpload.setClickable(false);
					ivUpload.setClickable(false);
					tvCover.setVisibility(View.VISIBLE);
					tvUpload.setText(getString(R.string.str_audit));
					tvUpload.setBackgroundResource(R.drawable.shape_job_gray_conner);
					ivUpload.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ImageUtil.loadImg(ivUpload, data.getPositionrecognize().getPhoto(), 1);
				} else if (status == 1) {// 结果为识别成功
					tvUpload.setClickable(false);
					ivUpload.setClickable(false);
					tvCover.setVisibility(View.GONE);
					tvUpload.setText(getString(R.string.str_recognize_success));
					tvUpload.setBackgroundResource(R.drawable.shape_job_gray_conner);
					ivUpload.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ImageUtil.loadImg(ivUpload, data.getPositionrecognize().getPhoto(), 1);
				}
			}
		}
	}
}
