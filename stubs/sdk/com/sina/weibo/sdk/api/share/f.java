// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: IWeiboShareAPI under the obfuscated name the callers use.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface f {

    /** registerApp. */
    boolean a();

    /** sendRequest. */
    boolean a(Activity activity, h request);

    /** handleWeiboResponse. */
    boolean a(Intent intent, e.a response);
}
