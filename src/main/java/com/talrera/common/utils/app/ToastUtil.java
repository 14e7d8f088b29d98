/*
 * Shows a text as a long (showToast) or short (shortToast) toast, built on the application context
 * rather than the caller.
 */
package com.talrera.common.utils.app;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void shortToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
