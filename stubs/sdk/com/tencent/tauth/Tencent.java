// Stand-in for the QQ / Tencent Connect SDK, not served by any registry: plain sign-in and share
// stand-in for a device without QQ: sign-in and Qzone share answer as a user who cancels; there is no
// session, so getOpenId() is null.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Sign-in: answered on the main thread with onCancel(). */
    public void login(Activity activity, String scope, final IUiListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** The result of a sign-in activity: there was none, so the listener gets onCancel(). */
    public void handleLoginData(Intent data, IUiListener listener) {
        listener.onCancel();
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return null;
    }

    /** Qzone share: answered on the main thread with onCancel(). */
    public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
