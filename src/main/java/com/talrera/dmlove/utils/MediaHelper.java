package com.talrera.dmlove.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.talrera.dmlove.activity.App;

import java.io.File;

/**
 * 拍照 / 相册选图. The camera writes to tmpuri (a file:// Uri under App.IMAGE_PATH), which the
 * caller reads in onActivityResult; the gallery answers with the Uri in the result Intent.
 * With a fragment the result goes to the fragment, else to the activity.
 */
public class MediaHelper {

    /**
     * Each takePhoto call replaces this Uri, so only the latest capture can be read back. It stays
     * null until the first takePhoto.
     */
    public static Uri tmpuri;

    public static void takePhoto(Activity activity, int requestCode, Fragment fragment) {
        File dir = new File(App.IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps file names distinct unless two captures start in the
        // same millisecond.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        tmpuri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tmpuri);
        start(activity, intent, requestCode, fragment);
    }

    public static void selectPicture(Activity activity, int requestCode, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, requestCode, fragment);
    }

    private static void start(Activity activity, Intent intent, int requestCode, Fragment fragment) {
        // Started through the fragment, the result reaches the fragment's onActivityResult. The
        // activity is used only when fragment is null.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
