// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: sign-in answers as a user who cancels.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    private final Activity activity;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    /** Answered on the main thread with onCancel(). */
    public void authorize(final WeiboAuthListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** No sign-in was started in the Weibo app, so there is nothing to finish. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
