package com.talrera.lib.http;

/**
 * 常用的请求回调: only onSucceed and onFailed to write.
 */
public abstract class CommonResponseListenner<T> implements OnTalreraResponseListener<T> {

    /**
     * Empty, so subclasses need not write the start and finish hooks.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
