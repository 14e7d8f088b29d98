/*
 * Resolves Uris to file paths, wraps a path in a File, and guesses a broad MIME type from a file's
 * extension.
 */
package com.talrera.dmlove.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.talrera.dmlove.activity.App;

import java.io.File;
import java.util.Locale;

/**
 * Uri to file path, and a coarse MIME type by file extension (image, audio, video or any).
 */
public class FileUtil {

    /** A file:// path, or the DATA column of a content:// Uri; null when neither is known. */
    public static String getFilePathByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated like a file Uri, and its path is returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // Uses the app-wide context; an empty cursor, an absent DATA column or a query
                // exception all end at the null return below, and the cursor is closed in finally
                // in every case.
                cursor = App.ctx.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Other schemes, such as http, also give null.
        return null;
    }

    public static File getFileByPath(String path) {
        return path == null ? null : new File(path);
    }

    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")
                || ext.equals("bmp") || ext.equals("webp")) {
            return "image/*";
        }
        if (ext.equals("amr") || ext.equals("mp3") || ext.equals("wav") || ext.equals("m4a")
                || ext.equals("aac") || ext.equals("ogg")) {
            return "audio/*";
        }
        if (ext.equals("mp4") || ext.equals("3gp")) {
            return "video/*";
        }
        return "*/*";
    }
}
