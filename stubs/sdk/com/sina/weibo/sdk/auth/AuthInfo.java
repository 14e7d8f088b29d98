// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: the app key, redirect url and scope of
// a sign-in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
