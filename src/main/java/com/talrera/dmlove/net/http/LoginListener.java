/*
 * Carries the details of one login attempt through to its reply. On success it saves the phone
 * number with spaces removed when the attempt used an area code, then passes the reply to
 * LoginRequest.handleLoginSuccess with isReLogin false. On failure it posts the Integer 404 on
 * EventBus, which reaches the same Integer subscribers that get server failure codes.
 */
package com.talrera.dmlove.net.http;

import android.content.Context;
import android.text.TextUtils;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.login.LoginBaseResponse;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import de.greenrobot.event.EventBus;

final class LoginListener extends CommonResponseListenner<LoginBaseResponse> {

    private final String areaCode;
    private final Context context;
    private final String phone;
    private final String password;
    private final String channelId;

    LoginListener(String areaCode, Context context, String phone, String password, String channelId) {
        this.areaCode = areaCode;
        this.context = context;
        this.phone = phone;
        this.password = password;
        this.channelId = channelId;
    }

    @Override
    public void onSucceed(TalreraResponse<LoginBaseResponse> result) {

        // areaCode is non-empty only for phone logins, so a username login leaves the stored phone
        // number unchanged.
        if (!TextUtils.isEmpty(areaCode)) {
            SPUtils.put(context, TalreraConstant.LOGIN_PHONE, phone.replace(" ", "").trim());
        }

        LoginRequest.handleLoginSuccess(result, context, password, channelId, false);
    }

    @Override
    public void onFailed(Exception error, int id) {
        EventBus.getDefault().post(404);
    }
}
