/*
 * Reads image files with BitmapFactory, either fully or after a bounds-only pass, and writes
 * bitmaps back as JPEG through a content Uri. Bounds-only decodes feed the orientation and size
 * checks and the power-of-two sampling in getResizeBitmap.
 */
package com.talrera.dmlove.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.OutputStream;

/**
 * Decoding with inSampleSize, size checks and JPEG compression of chat images.
 */
public class BitmapUtil {

    /** Accepts a "file://..." Uri text or a plain path. */
    public static Bitmap getBitmap(String uriOrPath) {
        if (uriOrPath == null) {
            return null;
        }
        String path = uriOrPath.startsWith("file://") ? Uri.parse(uriOrPath).getPath() : uriOrPath;
        return BitmapFactory.decodeFile(path);
    }

    /** reqWidth or reqHeight 0 decodes at full size. */
    public static Bitmap getResizeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (reqWidth > 0 && reqHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the sample while the halved image still covers both requested sides:
            // 4000x3000 asked for 1000x1000 stops at 2, decoding 2000x1500.
            while (options.outWidth / (sample * 2) >= reqWidth
                    && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean isBitmapWidthGreaterThanHeight(String path) {
        BitmapFactory.Options options = bounds(path);
        return options.outWidth > options.outHeight;
    }

    /** True when the image fits within width x height (either orientation). */
    public static boolean isBitmapSmallerThanRequest(String path, int width, int height) {
        BitmapFactory.Options options = bounds(path);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        // Sides are matched by length, so 1200x700 fits a 720x1280 request; 800x1200 does not fit
        // 1280x720 because 800 exceeds 720.
        return longSide <= Math.max(width, height) && shortSide <= Math.min(width, height);
    }

    /** Writes the bitmap as JPEG (quality 80) to dest. */
    public static void compressBitmap(Context context, Bitmap bitmap, Uri dest) {
        try {
            OutputStream out = context.getContentResolver().openOutputStream(dest);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
