package com.talrera.lib.http;

/**
 * 请求回调; TalreraHttp calls every method on the main thread: onStart, then onSucceed or
 * onFailed, then onFinish.
 */
public interface OnTalreraResponseListener<T> {

    void onStart();

    /**
     * The response holds the decoded body, which TalreraHttp never leaves null.
     */
    void onSucceed(TalreraResponse<T> response);

    /**
     * @param responseCode the HTTP status, or 0 when no response was had (transport error)
     */
    void onFailed(Exception e, int responseCode);

    void onFinish();
}
