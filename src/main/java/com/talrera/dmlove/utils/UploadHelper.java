/*
 * Fills a crop intent with a 100:116 aspect ratio, 551×640 output and no inline bitmap, and saves
 * the result under App.ICON_PATH. It only adds extras; the caller starts the activity.
 */
package com.talrera.dmlove.utils;

import android.content.Intent;
import android.net.Uri;

import com.talrera.dmlove.activity.App;

import java.io.File;

public class UploadHelper {
    public static void startCrop(Intent it, Uri uri) {
        it.putExtra("aspectX", 100);// 裁剪比例
        it.putExtra("aspectY", 116);
        it.putExtra("outputX", 551);
        it.putExtra("outputY", 640);
        it.putExtra("return-data", false);

        String file = uri.getPath();
        // The source file name is reused, so /x/a.jpg is saved as ICON_PATH/a.jpg.
        it.putExtra("save_path", new File(App.ICON_PATH + "/" + new File(file).getName())
                .getPath());
        it.putExtra("image-path", file);
        it.putExtra("scale", true);
    }
}
