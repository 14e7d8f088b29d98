package com.talrera.common.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * One share platform: set up with its app keys once, then sends share requests and hands the
 * platform's answers on.
 */
public abstract class Share {

    /** Set by initParams once the platform API has been set up. */
    protected boolean isInit;

    /**
     * ShareManager.share calls this before every sendRequest, not only the first time, so it must
     * allow repeat calls.
     */
    public abstract void initParams(Context context, ShareCofig cofig);

    public abstract void sendRequest(Activity activity, ShareParams params);

    public abstract void handleRespond(Intent intent, Object obj);
}
