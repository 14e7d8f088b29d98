/*
 * Every loader skips an empty value, leaving the view's current image in place, and otherwise
 * hands Glide a source; all but loadActivityImg and loadNativeImg pass the value through toUri
 * first, and the loaders differ only in crop style.
 */
package com.talrera.dmlove.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.talrera.dmlove.config.TalreraConstant;

import java.io.File;

/**
 * 图片加载 (Glide 3). A value is a full URL, a local path, or a media-server file id; an id is
 * fetched from http://DOWNLOAD_IP + PHOTO_ADDR (mode 1) or CHAT_ADDR (mode 3, chat images and
 * faces) + id.
 */
public class ImageUtil {

    public static void loadImg(ImageView view, String url, int mode) {
        // Returning early leaves whatever the view already shows, which matters when views are
        // reused in lists.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(toUri(url, mode)).dontAnimate().into(view);
    }

    /** Cards fill their frame. */
    public static void loadCardImg(ImageView view, String url, int mode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // centerCrop scales the image to cover the view and trims the overflow.
        Glide.with(view.getContext()).load(toUri(url, mode)).centerCrop().dontAnimate().into(view);
    }

    /** Circle-cropped avatar. */
    public static void loadRoundImg(ImageView view, String url, int mode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(toUri(url, mode))
                .transform(new CircleTransform(view.getContext())).dontAnimate().into(view);
    }

    /** The view (a CircleImageView) crops it itself, so no transformation and no cross-fade. */
    public static void loadLoginRoundImg(ImageView view, String url, int mode) {
        loadImg(view, url, mode);
    }

    public static void loadCertficationImg(ImageView view, String url, int mode) {
        loadCardImg(view, url, mode);
    }

    /** Campaign image: its URL is used as given. */
    public static void loadActivityImg(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The value skips toUri, so a bare file id or local path is given to Glide unchanged.
        Glide.with(view.getContext()).load(url).dontAnimate().into(view);
    }

    public static void loadNativeImg(ImageView view, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Glide.with(view.getContext()).load(new File(path)).dontAnimate().into(view);
    }

    static String toUri(String url, int mode) {
        // Full http, https and file URIs pass through unchanged.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return url;
        }
        if (url.startsWith("/")) {
            return "file://" + url;
        }
        String addr = mode == 3 ? TalreraConstant.CHAT_ADDR : TalreraConstant.PHOTO_ADDR;
        return "http://" + TalreraConstant.DOWNLOAD_IP + addr + url;
    }

    /**
     * Crops the centered square of the source and paints it as a circle through a shader.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Example: a 300x200 source gives size 200, x 50 and y 0.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            // Reuses a pooled bitmap of the right size when Glide has one, and otherwise allocates
            // a new size x size bitmap.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(Bitmap.createBitmap(source, x, y, size, size),
                    BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 caches transformed results by this id, so changing the drawing code without
            // changing the id can serve old cached circles.
            return "dmlove.circle";
        }
    }
}
