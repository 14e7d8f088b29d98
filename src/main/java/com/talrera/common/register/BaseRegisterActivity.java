package com.talrera.common.register;

import android.app.Activity;

/**
 * Base of the third-party sign-in screens. Each one fills mRespond and posts it on EventBus when
 * it closes.
 */
public abstract class BaseRegisterActivity extends Activity {

    /** Broadcast by the WeChat callback activity with extras "errcode" (int) and "code" (String). */
    public static final String ACTION_WECHAT_AUTH_SUCCESS = "com.talrera.common.register.ACTION_WECHAT_AUTH_SUCCESS";

    /**
     * Null until the subclass fills it; this is the object posted on EventBus when the screen
     * closes.
     */
    protected ThirdPartyRespond mRespond;
}
