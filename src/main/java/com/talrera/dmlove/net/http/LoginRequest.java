/*
 * Runs the login flow. login sends a username or phone with an encrypted password, and reLogin
 * sends the saved token and channel id; both go to the same login endpoint. Both listeners end in
 * handleLoginSuccess, which on the success code records the user, opens the XMPP stream and stores
 * the token. Otherwise it posts the code and reports the failure. logout and reLogin read the
 * token and channel id back from SharedPreferences.
 */
package com.talrera.dmlove.net.http;

import android.content.Context;
import android.text.TextUtils;

import com.talrera.common.utils.app.DeviceInfoUtils;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.TalreraController;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.base.UserBase;
import com.talrera.dmlove.net.bean.login.LoginBaseResponse;
import com.talrera.dmlove.net.msgrecive.XmppStream;
import com.talrera.dmlove.net.msgrecive.XmppStreamSend;
import com.talrera.dmlove.net.xmpp.XmppUtils;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.lib.utils.ALLog;
import com.talrera.dmlove.utils.DES;
import com.talrera.dmlove.utils.StringUtils;
import com.talrera.dmlove.utils.TelePhoneUtils;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest {


    public static void login(Context context, final String phone, final String areaCode, final String password, final String channelId) {

        // If anything here throws, the empty catch ends the call quietly: no request is made, no
        // listener runs and no event is posted.
        try {
            Map<String, String> param = new HashMap<>();

            // An empty areaCode marks a username login. Otherwise phone and areaCode are sent, and
            // LoginListener saves the phone number after a successful login.
            if (TextUtils.isEmpty(areaCode)) {
                param.put("username", phone);
            } else {
                param.put("phone", phone);
                param.put("areaCode", areaCode);
            }

            // The password is not sent as typed; it first passes through DES.encryptDES together
            // with the value of TalreraService.getUsbPort().
            param.put("password", DES.encryptDES(password, TalreraService.getUsbPort()));
            param.put("channelId", channelId);
            param.put("model", TelePhoneUtils.getPhoneNick(App.ctx));
            param.put("os", "Android");
            param.put("downfrom", App.downFrom);
            param.put("push_token", StringUtils.getUUID());

            // The weixin token stored in SharedPreferences is sent only when one exists, since the
            // empty default leaves the parameter out.
            String wxToken = (String) SPUtils.get(context, TalreraConstant.WX_TOKEN, "");
            if (!TextUtils.isEmpty(wxToken)) {
                param.put("weixinToken", wxToken);
            }

            BaseHttp.getInstance().get(TalreraConstant.LOGIN, param, LoginBaseResponse.class, new LoginListener(areaCode, context, phone, password, channelId));
        } catch (Exception e) {

        }
    }

    /**
     * 登陆成功
     */
    static void handleLoginSuccess(TalreraResponse<LoginBaseResponse> result, Context context, String password, String channelId, boolean isReLogin) {
        LoginBaseResponse response = result.get();
        // user is read only inside the success branch, so a failed reply that has no data is never
        // dereferenced here.
        UserBase user = response.getData();
        int code = response.getCode();

        ALLog.d("返回的结果为:" + response);

        // On success the controller is told first, then the stream opens, and the token saved last
        // is what logout and reLogin later read back.
        if (code == TalreraConstant.SUCCESS) {
            int hasBasic = user.getHasBasic();
            TalreraController.handleLoginSuccessEvent(user.getUsername(), password, hasBasic);
            openSteam(String.valueOf(user.getUsername()), channelId);

            SPUtils.put(context, TalreraConstant.TOKENID, user.getToken());
        } else {
            // The failure code is posted as an Integer, then passed to TalreraController together
            // with isReLogin.
            EventBus.getDefault().post(code);
            TalreraController.handleLoginFailedEvent(code, isReLogin);
        }
    }

    /**
     * 打开流
     */
    private static void openSteam(String from, String sessionId) {
        // Opens the XMPP session by sending a STREAM_STREAM message: from is the logged-in
        // username, sessionId is the channelId passed through from login, and the device UUID and
        // current time are added as well.
        XmppStreamSend stream = new XmppStreamSend();

        XmppStream xmppStream = new XmppStream();

        xmppStream.from = from;
        xmppStream.xml_lang = "zh";
        xmppStream.to = "mk";
        xmppStream.timestamp = String.valueOf(System.currentTimeMillis());
        xmppStream.sessionId = sessionId;

        xmppStream.deviceid = DeviceInfoUtils.getDeviceUUID(App.ctx);
        xmppStream.version = "V1.3.6";
        stream.setData(xmppStream);
        stream.setProtocol("STREAM_STREAM");
        XmppUtils.writeJson(stream);
    }

    /**
     * 登出APP
     *
     * @param baseResponeListenner
     */
    public static void logout(CommonResponseListenner<BaseResponse> baseResponeListenner) {
        String url = TalreraConstant.LOGIN_OUT;
        Map<String, String> param = new HashMap<>();

        String token = (String) SPUtils.get(App.ctx, TalreraConstant.TOKENID, "");
        String channelId = (String) SPUtils.get(App.ctx, TalreraConstant.CHANNELID, "");

        param.put("token", token);
        param.put("channelId", channelId);
        BaseHttp.getInstance().get(url, param, BaseResponse.class, baseResponeListenner);
    }

    /**
     * 重新登陆
     *
     * @param context
     */
    public static void reLogin(Context context) {
        try {
            String token = (String) SPUtils.get(context, TalreraConstant.TOKENID, "");
            String channelId = (String) SPUtils.get(context, TalreraConstant.CHANNELID, "");

            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("channelId", channelId);

            BaseHttp.getInstance().get(TalreraConstant.LOGIN, param, LoginBaseResponse.class,
                    new ReLoginListener(context, channelId));
        } catch (Exception e) {

        }
    }
}
