/*
 * Builds the feedback query from the user's message plus app, device and storage details, and
 * sends it as a GET to the feedback endpoint. FeedBackRequestListener then turns the reply into an
 * Integer event on EventBus.
 */
package com.talrera.dmlove.net.http;

import android.os.Build;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedBackRequest {
    public static void sendFeedBack(String feedBackMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("username", String.valueOf(App.my.getUsername()));
        params.put("message", feedBackMsg);
        params.put("version", "V1.3.6");
        params.put("os", "android");
        params.put("firmware", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("downfrom", App.downFrom);
        params.put("appname", "DMLove");
        // Free storage is sent as a readable size string produced by FileUtils.formatFileSize, not
        // as a raw byte count.
        params.put("sdcard", FileUtils.formatFileSize(FileUtils.getAvailableStorage()));
        BaseHttp.getInstance().get(TalreraConstant.FEEDBACK, params, BaseResponse.class, new FeedBackRequestListener());
    }
}
