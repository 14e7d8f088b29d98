/*
 * Builds an untitled spinner dialog with a transparent background that back and outside touches
 * cannot cancel. It is shown only while the activity is not finishing, but it is returned either
 * way, so the caller always owns dismissing it.
 */
package com.talrera.dmlove.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal loading indicator. creat() builds the dialog and shows it at once; callers only dismiss it.
 */
public class LoadingDialog {

    public static Dialog creat(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
