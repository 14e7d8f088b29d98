/*
 * Handles the reply to a token-based relogin. Success takes the same handleLoginSuccess path as a
 * normal login, but with isReLogin set to true and the password held in App.my. Any failure
 * reports code 0 to TalreraController as a relogin failure and posts nothing on EventBus.
 */
package com.talrera.dmlove.net.http;

import android.content.Context;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.controller.TalreraController;
import com.talrera.dmlove.net.bean.login.LoginBaseResponse;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

final class ReLoginListener extends CommonResponseListenner<LoginBaseResponse> {
    private final Context context;
    private final String channelId;

    ReLoginListener(Context context, final String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public void onSucceed(TalreraResponse<LoginBaseResponse> result) {
        LoginRequest.handleLoginSuccess(result, this.context, App.my.getPassword(), this.channelId, true);
    }

    @Override
    public void onFailed(Exception error, int id) {
        TalreraController.handleLoginFailedEvent(0, true);
    }
}
