/*
 * Shares text and an image to Sina Weibo through the Weibo SDK. initParams creates and registers
 * the share API once, guarded by the inherited isInit flag. sendRequest stores the params in
 * mShareParams and either shares at once or, when an image URL is given, first downloads the image
 * to external storage and shares from the download callback. share reads only mShareParams, so the
 * stored params are the state carried across that asynchronous step. handleRespond forwards the
 * returning intent to the SDK together with the Response handler it is given.
 */
package com.talrera.common.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.talrera.common.MD5;
import com.talrera.lib.http.TalreraDownloadListener;
import com.talrera.lib.http.TalreraHeaders;
import com.talrera.lib.http.TalreraHttp;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 新浪微博
 */
public class SinaWeiboShare extends Share {

    /** 微博微博分享接口实例 */
    private IWeiboShareAPI mWeiboShareAPI = null;

    @Override
    public void initParams(Context context, ShareCofig cofig) {
        // The isInit check keeps repeated calls from creating and registering a second API
        // instance; the config passed on later calls is ignored.
        if(!isInit){
            mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, cofig.getAppid());
            mWeiboShareAPI.registerApp();
            isInit=true;
        }
    }

    ShareParams mShareParams;

    @Override
    public void sendRequest(Activity activity, ShareParams params) {
        mShareParams = params;
        // With no image URL there is nothing to fetch, so the share goes out at once with whatever
        // image data or path the params already hold.
        if(TextUtils.isEmpty(mShareParams.getImageUrl())){
            share(activity);
        }else{
            downloadImage(activity,mShareParams);
        }

    }

    /**
     * The context is cast to Activity for the SDK call, so it must be one; a null mShareParams
     * makes this a no-op.
     */
    final void share(Context context){
    	// 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if(null!=mShareParams){
            TextObject textObject = new TextObject();
            textObject.text=mShareParams.getText();
            textObject.actionUrl=mShareParams.getUrl();
            textObject.title = mShareParams.getTitle();
            weiboMessage.textObject = textObject;
            ImageObject imageObject = new ImageObject();
            // Image data takes priority over a path: when both are set only imageData is used, and
            // when neither is set an empty ImageObject is still attached.
            if (mShareParams.getImageData() != null) {
                imageObject.imageData = mShareParams.getImageData();
            } else if (!TextUtils.isEmpty(mShareParams.getImagePath())) {
                imageObject.imagePath = mShareParams.getImagePath();
            }
            weiboMessage.imageObject = imageObject;

            // 2. 初始化从第三方到微博的消息请求
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // 用transaction唯一标识一个请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            // 3. 发送请求消息到微博，唤起微博分享界面
            mWeiboShareAPI.sendRequest((Activity) context, request);
        }
    }

	@Override
	public void handleRespond(Intent intent, Object obj) {
        // obj must be an IWeiboHandler.Response or the cast throws ClassCastException; the intent
        // is the one the Weibo app returned.
        IWeiboHandler.Response response = (IWeiboHandler.Response) obj;
        mWeiboShareAPI.handleWeiboResponse(intent, response);
	}

  
    private void downloadImage(final Context context, final ShareParams params) {
        // The file is saved under Meach/Images in external storage and named by the MD5 hex digest
        // of the URL, so the same URL always maps to the same file name.
        TalreraHttp.createHttp().download(params.getImageUrl(), Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Meach/Images", "" + MD5.hexdigest(params.getImageUrl()), true, false,
                new TalreraDownloadListener() {
                    // A failed download shares without the picture; a cancel shares nothing.
                    @Override
                    public void onDownloadError(Exception e) {
                        share(context);
                    }

                    @Override
                    public void onStart(boolean isResume, long rangeSize, TalreraHeaders headers, long allCount) {

                    }

                    @Override
                    public void onProgress(int progress, long fileCount) {

                    }

                    @Override
                    public void onFinish(String path) {
                        // The downloaded path only reaches the message if imageData is null,
                        // because share prefers imageData.
                        mShareParams.setImagePath(path);
                        share(context);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

}
