// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: the users API. There is no Weibo service
// here, so a request fails with a WeiboException carrying
// a Weibo-style JSON error.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    /** The user with this uid. */
    public void show(long uid, RequestListener listener) {
        listener.onWeiboException(new WeiboException(
                "{\"error\":\"service unavailable\",\"error_code\":10001,\"request\":\"/2/users/show.json\"}"));
    }
}
