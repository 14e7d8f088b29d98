/*
 * Shares to Qzone through the Tencent SDK and reports the outcome as a ShareRespond on the
 * EventBus. initParams must run first so that mTencent exists. sendRequest builds a Bundle from
 * ShareParams and hands it to shareToQzone on the UI thread, naming this object as the listener.
 * The SDK then calls one of onComplete, onError or onCancel. Each of these builds a ShareRespond
 * tagged qzone and passes it through handleRespond, which posts it to the default EventBus.
 */
package com.talrera.common.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * QQ
 */
public class QzoneShare extends Share implements IUiListener {

	Tencent mTencent;
	private int shareType = 1;
	private ShareParams mShareParams;

	@Override
	public void initParams(Context context, ShareCofig cofig) {
		mTencent = Tencent.createInstance(cofig.getAppid(), context);
	}

	@Override
	public void sendRequest(final Activity activity, ShareParams params) {

		final Bundle bundle = new Bundle();
		// With null params the bundle stays empty and is still sent.
		if (params != null) {
			bundle.putInt("req_type", shareType);
			bundle.putString("title", params.getTitle());
			bundle.putString("summary", params.getText());
			// type 6 shares an app and carries no target url
			if (shareType != 6) {
				bundle.putString("targetUrl", params.getSiteUrl());
			}
			// The remote URL and the local path go into the same imageUrl list, URL first, and
			// empty values are skipped, so the list may be empty but is still put in the bundle.
			ArrayList<String> list = new ArrayList<String>();
			if (!TextUtils.isEmpty(params.getImageUrl())) {
				list.add(params.getImageUrl());
			}
			if (!TextUtils.isEmpty(params.getImagePath())) {
				list.add(params.getImagePath());
			}
			bundle.putStringArrayList("imageUrl", list);
		}
		// shareToQzone is dispatched on the UI thread, so sendRequest can be called from any
		// thread; the bundle is final so that the runnable can capture it.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mTencent.shareToQzone(activity, bundle, QzoneShare.this);
			}
		});

	}

	@Override
	public void handleRespond(Intent intent, Object obj) {
		// The intent is ignored, and the object is posted as an event, so subscribers receive it
		// by its runtime type.
		EventBus.getDefault().post(obj);
	}

	@Override
	public void onComplete(Object response) {
		ShareRespond respond = new ShareRespond();
		respond.sharePlatform = ShareManager.SharePlatform.qzone;
		respond.code = 1;// 分享成功
		respond.msg = response.toString();
		handleRespond(null, respond);
	}

	@Override
	public void onError(UiError error) {
		ShareRespond respond = new ShareRespond();
		respond.sharePlatform = ShareManager.SharePlatform.qzone;
		respond.code = 3;// 分享错误
		respond.msg = error.toString();
		handleRespond(null, respond);
	}

	@Override
	public void onCancel() {
		ShareRespond respond = new ShareRespond();
		respond.sharePlatform = ShareManager.SharePlatform.qzone;
		respond.code = 2;// 分享取消
		// Unlike the other two callbacks, a cancel sets no msg.
		handleRespond(null, respond);
	}

}
