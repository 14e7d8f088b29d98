package com.talrera.dmlove.utils;

import android.os.Looper;

public class Util {

    /**
     * This one static time is shared by every caller, so a quick tap on any view counts against
     * all others.
     */
    private static long lastClickTime;

    /** True when called again within 1 s of the last call. */
    public static synchronized boolean isClickQucik() {
        long now = System.currentTimeMillis();
        boolean quick = now - lastClickTime < 1000;
        lastClickTime = now;
        return quick;
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
