/*
 * Sends a report about another user to the REPORT endpoint, tagged with the current user's name,
 * and does nothing with the reply in either outcome.
 */
package com.talrera.dmlove.net.http;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报相关请求
 * 
 */
public class ReportRequest {

    /** 举报用户 */
    public static void reportUser(String accused, String content) {
        Map map = new HashMap();
        // Appending "" turns the username into a String, and a null username into the text "null".
        map.put("username", App.my.getUsername() + "");
        map.put("accused", accused);
        map.put("content", content);
        BaseHttp.getInstance().get(TalreraConstant.REPORT, map, BaseResponse.class, new CommonResponseListenner<BaseResponse>() {
            @Override
            public void onSucceed(TalreraResponse<BaseResponse> response) {
            }

            @Override
            public void onFailed(Exception e, int errorCode) {

            }
        });

    }
}
