// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: UsersAPI under the obfuscated name the
// callers use. There is no Weibo service here, so a request fails with a WeiboException carrying
// a Weibo-style JSON error.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.b;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.e;

public class c {

    public c(Context context, String appKey, b accessToken) {
    }

    /** show: the user with this uid. */
    public void a(long uid, e listener) {
        listener.onWeiboException(new WeiboException(
                "{\"error\":\"service unavailable\",\"error_code\":10001,\"request\":\"/2/users/show.json\"}"));
    }
}
