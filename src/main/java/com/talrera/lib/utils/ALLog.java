package com.talrera.lib.utils;

import android.util.Log;

/**
 * 日志: android.util.Log under one tag, silent unless setDebug(true).
 */
public class ALLog {

    private static final String TAG = "Talrera";

    private static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) {
            // String.valueOf logs a null message as the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
