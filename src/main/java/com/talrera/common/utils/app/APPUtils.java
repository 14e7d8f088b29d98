/*
 * Helper that hides the soft keyboard for an activity's window.
 */
package com.talrera.common.utils.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 应用工具
 */
public class APPUtils {

    /**
     * 隐藏软键盘 of the view that has the focus.
     */
    public static void hideInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view supplies the window token, since
        // hideSoftInputFromWindow needs a token from this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
