package com.talrera.emotion;

import android.os.Build;

public class Utils {

    /** Android 2.2 (API 8) or newer. */
    public static boolean hasFroyo() {
        // True on API 8 and above, checked against the running device.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }
}
