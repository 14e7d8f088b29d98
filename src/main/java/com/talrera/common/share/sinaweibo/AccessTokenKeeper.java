package com.talrera.common.share.sinaweibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo sign-in token in SharedPreferences. The token type shows only its uid, so the
 * uid is what is kept; a token read back carries that uid and is not a live session.
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    private static final String KEY_UID = "uid";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // Nothing is written for a null context or token, so any uid stored earlier stays.
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        pref.edit().putString(KEY_UID, token.getUid()).apply();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Bundle values = new Bundle();
        // A missing uid reads back as an empty string, not null, and the token is built from that.
        values.putString("uid", pref.getString(KEY_UID, ""));
        return Oauth2AccessToken.parseAccessToken(values);
    }
}
