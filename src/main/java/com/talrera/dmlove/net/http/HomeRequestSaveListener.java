/*
 * Handles the save-always-here reply only by logging its result code through ALLog at error level.
 * Nothing is posted on EventBus, so callers are not told the outcome.
 */
package com.talrera.dmlove.net.http;

import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.utils.ALLog;

final class HomeRequestSaveListener extends CommonResponseListenner<BaseResponse> {
    @Override
    public void onSucceed(TalreraResponse<BaseResponse> result) {
        BaseResponse response = result.get();
        ALLog.e("response is ok  " +response.getCode());
    }

    @Override
    public void onFailed(Exception error, int id) {

    }
}
