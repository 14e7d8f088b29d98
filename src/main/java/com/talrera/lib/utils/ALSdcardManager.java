package com.talrera.lib.utils;

import android.os.Environment;

/**
 * 外部存储工具
 */
public class ALSdcardManager {

    /**
     * @return true when external storage is mounted read-write
     */
    public static boolean isExtStorageAvailable() {
        // A read-only mount reports a different state, so it returns false here.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
