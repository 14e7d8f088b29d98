/*
 * Handles the feedback reply by posting only its integer result code, boxed as an Integer, on the
 * default EventBus, so any subscriber to Integer events receives it. A failed request posts
 * nothing.
 */
package com.talrera.dmlove.net.http;

import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import de.greenrobot.event.EventBus;

final class FeedBackRequestListener extends CommonResponseListenner<BaseResponse> {
    @Override
    public void onSucceed(TalreraResponse<BaseResponse> result) {
        BaseResponse response = result.get();
        int code = response.getCode();
        EventBus.getDefault().post(code);
    }

    @Override
    public void onFailed(Exception error, int id) {
    }
}
