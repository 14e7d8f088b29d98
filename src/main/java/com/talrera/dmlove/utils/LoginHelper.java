package com.talrera.dmlove.utils;

import android.app.Activity;
import android.content.Intent;

import com.talrera.dmlove.activity.MainActivity;
import com.talrera.dmlove.activity.RegisterInfoActivity;

/**
 * Next screen after a successful log-in: a new account (hasBasic 0) fills in its basic profile
 * first, any other goes to the main screen.
 */
public class LoginHelper {

    /**
     * hasBasic is compared with 0 only; any other value, negative ones included, opens the main
     * screen.
     */
    public static void handleLogin(Activity activity, int hasBasic) {
        Intent intent = new Intent(activity, hasBasic == 0 ? RegisterInfoActivity.class : MainActivity.class);
        activity.startActivity(intent);
    }
}
