/*
 * Writes the bitmap at JPEG quality 90 into a new file named from the current time in
 * milliseconds, creating the folder first when it is absent.
 */
package com.talrera.dmlove.utils;

import android.graphics.Bitmap;

import com.talrera.dmlove.activity.App;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a bitmap as JPEG under App.ICON_PATH and returns the file path (null on failure).
 */
public class CapturePhotoUtils {

    public static String saveBitmapToSdCard(Bitmap bitmap) {
        File dir = new File(App.ICON_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
