// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: WeiboShareSDK under the obfuscated name the callers use; the share API
// it makes finds no Weibo app, so it registers, sends and handles nothing.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class n {

    /** createWeiboAPI. */
    public static f a(Context context, String appKey) {
        return new f() {
            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean a(Activity activity, h request) {
                return false;
            }

            @Override
            public boolean a(Intent intent, e.a response) {
                return false;
            }
        };
    }
}
