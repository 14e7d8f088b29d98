/*
 * Static helpers that build query maps and send them through the shared BaseHttp instance, each to
 * a fixed endpoint constant. Two calls handle their own replies. The dispatcher lookup stores a
 * flag in shared preferences and broadcasts the parsed address under a permission. The update
 * check posts a successful CheckResponse on the default EventBus. The other calls pass the
 * caller's listener and the response class straight to BaseHttp, so the caller reads the result;
 * activation also signs its request from the device IMEI and a fresh random key.
 */
package com.talrera.dmlove.net.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.activityData.ActivityBaseResponse;
import com.talrera.dmlove.net.bean.base.OtherResponse;
import com.talrera.dmlove.net.bean.others.WelcomeResponse;
import com.talrera.dmlove.net.bean.phone.CheckResponse;
import com.talrera.dmlove.net.bean.xml.Dispatcher;
import com.talrera.dmlove.net.xmpp.XmppUtils;
import com.talrera.dmlove.utils.ALMd5;
import com.talrera.dmlove.utils.AndroidUtils;
import com.talrera.dmlove.utils.TelePhoneUtils;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.utils.ALLog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他请求
 * 
 */
public class OtherRequest {

	/** 获取分发器 */
	public static void getDispatchAddress(final Context context) {

		Map map = new HashMap();
		map.put("platform", "android");
		map.put("version", "V1.3.6");
		// Asks for the raw body as a String, which is parsed into a Dispatcher below by
		// XmppUtils.toObject.
		BaseHttp.getInstance().getNew(TalreraConstant.DISPATCH_ADDRESS, map, String.class, new CommonResponseListenner<String>() {
			@Override
			public void onSucceed(TalreraResponse<String> response) {
				String base = response.get();
				ALLog.d("分发器已经启动");
				// The flag is stored on every successful reply, even one with an empty body,
				// because it is set before the body is checked.
				SPUtils.put(context, "app_dispatch", true);
				// TextUtils.isEmpty treats null and "" alike, so neither produces a broadcast.
				if (!TextUtils.isEmpty(base)) {
					Dispatcher dispatcher = XmppUtils.toObject(base, Dispatcher.class);

					Intent intent = new Intent();
					intent.setAction(Events.NOTIFY_DISPATCH);
					intent.putExtra("dispatcher", dispatcher);
					// Only receivers holding Events.PERMISSION get the NOTIFY_DISPATCH intent
					// carrying the Dispatcher extra.
					context.sendBroadcast(intent, Events.PERMISSION);
				}
			}

			@Override
			public void onFailed(Exception e, int errorCode) {

			}
		});

	}

	/** 检查更新 */
	public static void queryUpdate() {

		Map map = new HashMap();
		map.put("version", "V1.3.6");
		map.put("os", "android");
		BaseHttp.getInstance().get(TalreraConstant.UPDATE, map, CheckResponse.class, new CommonResponseListenner<CheckResponse>() {
			@Override
			public void onSucceed(TalreraResponse<CheckResponse> response) {
				CheckResponse base = response.get();
				// Only a reply whose code equals TalreraConstant.SUCCESS reaches EventBus
				// subscribers of CheckResponse; replies with any other code are dropped here.
				if (base.getCode() == TalreraConstant.SUCCESS) {
					EventBus.getDefault().post(base);
				}
			}

			@Override
			public void onFailed(Exception e, int errorCode) {
			}
		});
	}

	/** 获取头像地址 */
	public static void getFaceAddr(CommonResponseListenner<? extends BaseResponse> listenner) {
		// Sends no query parameters; the reply is parsed as OtherResponse and handed to the
		// caller's listener.
		BaseHttp.getInstance().get(TalreraConstant.DOWNLOAD_FACE, null, OtherResponse.class, listenner);
	}

	/**
	 * 获取活动的详细信息
	 * @param type 请求活动的类型
	 */
	public static void getActivityInfo(String type,int index , int size, CommonResponseListenner<? extends BaseResponse> listenner){
		// index and size go into the map as Integer values, next to the adsType string that
		// selects the kind of activity.
		Map map = new HashMap();
		map.put("adsType", type);//请求类型
		map.put("index", index);
		map.put("size", size);
		BaseHttp.getInstance().get(TalreraConstant.ACTIVITY_INFO, map, ActivityBaseResponse.class, listenner);
	}
	
	/**
	 * 激活新用户
	 */
	public static void activateUser(CommonResponseListenner<?> listenner){
		// A new six-character key is drawn on each call, so the sign below differs between calls
		// even for the same device.
		String key = AndroidUtils.getStringRandom(6);//随机生成一个6位字符串
		String imei = TelePhoneUtils.getImei(App.ctx);
		Map map = new HashMap();
		map.put("app", "xiaoduixiang");
		map.put("imei", imei);
		map.put("source", TelePhoneUtils.getMacAddress(App.ctx));
		map.put("version", "V1.3.6");
		map.put("downfrom", App.downFrom);
		map.put("key", key);
		// sign is ALMd5.encode applied to the encoding of imei plus a fixed suffix, followed by
		// the random key; changing the imei or key fields without recomputing this line would
		// leave sign out of step with them.
		String mdkey = ALMd5.encode(ALMd5.encode(imei + "SIGN_SECRET_PLACEHOLDER") + key);
		map.put("sign", mdkey);	
		BaseHttp.getInstance().getNew(TalreraConstant.ACTIVATEUSER, map, BaseResponse.class, listenner);	
	}
	
	/**
	 * 获取欢迎页的图片
	 */
	public static void getWelcomePic(CommonResponseListenner<? extends BaseResponse> listenner){
		// Like getFaceAddr, sends no parameters and leaves the reply, parsed as WelcomeResponse,
		// to the caller's listener.
		BaseHttp.getInstance().get(TalreraConstant.WELCOME_PIC, null, WelcomeResponse.class,listenner);
	}

}
