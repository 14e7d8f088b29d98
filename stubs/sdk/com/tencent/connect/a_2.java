// Stand-in for the QQ / Tencent Connect SDK, not served by any registry: plain sign-in and share
// stand-in for a device without QQ: UserInfo under the obfuscated name the callers use; without a
// signed-in user the request is answered with onCancel().
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class a_2 {

    public a_2(Context context, QQToken token) {
    }

    /** getUserInfo. */
    public void a(IUiListener listener) {
        listener.onCancel();
    }
}
