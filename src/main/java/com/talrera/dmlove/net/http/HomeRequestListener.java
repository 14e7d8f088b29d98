/*
 * Turns the detail-query reply into a QUERY_HOME_INFO event on EventBus. On failure it posts a
 * newly built, empty HomeResponse with the same type, so a subscriber waiting for details hears
 * back on both the success and the failure path.
 */
package com.talrera.dmlove.net.http;

import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.home.HomeResponse;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import de.greenrobot.event.EventBus;

final class HomeRequestListener extends CommonResponseListenner<HomeResponse> {
    @Override
    public void onSucceed(TalreraResponse<HomeResponse> result) {
        HomeResponse response = result.get();
        response.setType(BaseResponseType.QUERY_HOME_INFO);
        EventBus.getDefault().post(response);
    }

    @Override
    public void onFailed(Exception error, int id) {
        HomeResponse response = new HomeResponse();
        response.setType(BaseResponseType.QUERY_HOME_INFO);
        EventBus.getDefault().post(response);
    }
}
