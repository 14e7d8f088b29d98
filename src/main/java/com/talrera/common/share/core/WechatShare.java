/*
 * Shares a web page card to WeChat, optionally with a thumbnail built from a downloaded picture.
 * initParams creates and registers the IWXAPI once, guarded by isInit. sendRequest stores the
 * params and either shares at once or fetches the image as a Bitmap first. On a successful fetch
 * the bitmap is scaled to 91x91, turned into JPEG bytes by bmpToByteArray and stored as image
 * data, so share, which reads only mShareParams, sends it as thumbData. handleRespond hands
 * intents coming back from WeChat to the SDK with the given event handler.
 */
package com.talrera.common.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.http.OnTalreraResponseListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信
 */
public class WechatShare extends Share {

    private IWXAPI api;

    @Override
    public void initParams(Context activity, ShareCofig cofig) {
        if (!isInit) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(activity, cofig.getAppid());
            // 将应用的appId注册到微信
            api.registerApp(cofig.getAppid());
            isInit = true;

        }
    }

    ShareParams mShareParams;

    @Override
    public void sendRequest(final Activity activity, ShareParams params) {
        mShareParams = params;
        // params is dereferenced straight away, so a null params throws here.
        if (TextUtils.isEmpty(mShareParams.getImageUrl())) {
            share(activity);
        } else {
            downloadImage(activity, mShareParams);
        }
    }

    final void share(Context context) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage msg = new WXMediaMessage();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareParams.getSiteUrl();
        msg.mediaObject = webpage;
        msg.title = mShareParams.getTitle();
        msg.description = mShareParams.getText();
        // thumbData is whatever image data the params carry: the downloaded thumbnail after a
        // successful fetch, otherwise the caller's own bytes, possibly null.
        msg.thumbData = mShareParams.getImageData();
        req.message = msg;
        req.transaction = buildTransaction("webpage");
        // The flag selects the WeChat scene and is passed through unchanged.
        req.scene = mShareParams.getFlag();
        // If initParams never ran, api is null and the share is silently dropped.
        if (null != api)
            api.sendReq(req);
    }

    private void downloadImage(final Context activity, final ShareParams params) {
        TalreraHttp.createHttp().get(new TalreraRequestParams(params.getImageUrl()), Bitmap.class,
                new OnTalreraResponseListener<Bitmap>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(TalreraResponse<Bitmap> talreraResponse) {
                        // Scaling to a square first means the square crop in bmpToByteArray keeps
                        // the whole scaled image; passing true recycles the scaled copy once it is
                        // encoded, not the downloaded original.
                        byte[] thumb  = WechatShare.bmpToByteArray(zoomBitmap(talreraResponse.get(), 91, 91), true);
                        mShareParams.setImageData(thumb);
                        WechatShare.this.share(activity);
                    }

                    // Without the picture the share goes out with the thumbnail params carry.
                    @Override
                    public void onFailed(Exception e, int responseCode) {
                        WechatShare.this.share(activity);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Width and height are scaled independently, so the aspect ratio is not kept: a 400x200 bitmap
     * gets factors 0.2275 and 0.455, and both sides land at about 91.
     */
    public static Bitmap zoomBitmap(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        System.gc();
        return newbm;
    }

    private String buildTransaction(final String type) {
        // The concatenation belongs to the non-null branch only: "webpage" gives "webpage"
        // followed by the current millis, and null gives the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    @Override
    public void handleRespond(Intent intent, Object obj) {
        // obj must be the IWXAPIEventHandler that receives the parsed response, otherwise the cast
        // throws ClassCastException.
        IWXAPIEventHandler handler = (IWXAPIEventHandler) obj;
        if (null != api)
            api.handleIntent(intent, handler);
    }

    /**
     * 将Bitmap转换成字节数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int height, width;
        // The square side is the shorter dimension: a 120x80 bitmap gives 80x80.
        if (bmp.getHeight() > bmp.getWidth()) {
            height = bmp.getWidth();
            width = bmp.getWidth();
        } else {
            height = bmp.getHeight();
            width = bmp.getHeight();
        }
        Bitmap destBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(destBmp);
        // Source and destination rects are equal, so the top-left square is copied unscaled and
        // the rest of the longer side is dropped.
        canvas.drawBitmap(bmp, new Rect(0, 0, width, height),
                new Rect(0, 0, width, height), null);
        // The source is recycled only after drawing, because the copy needs its pixels.
        if (needRecycle) {
            bmp.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // RGB_565 carries no alpha, so the JPEG at quality 100 is opaque; the bytes are read
        // before close, and a close failure is only logged.
        destBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        destBmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 将字节数组转换成Bitmap
     */
    public static Bitmap bytesToBimap(byte[] b) {
        // An empty array returns null without decoding; for non-empty data that cannot be decoded,
        // BitmapFactory itself returns null.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

}
