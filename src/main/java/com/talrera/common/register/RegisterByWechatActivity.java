/*
 * Runs WeChat authorisation and then three successive HTTP calls to build a ThirdPartyUser, which
 * is posted as a ThirdPartyRespond on EventBus when the activity is destroyed. initData presets
 * failure, registers WeixinBroadcastReceiver and sends a SendAuth request through the WeChat SDK.
 * The auth result comes back as a broadcast carrying errcode and code. On success the chain runs
 * requestOpenId, then requestUnionid, then requestWeixinUserinfo, each starting the next from its
 * success callback, and only the last one sets CODE_SUCCESS. The receiver registered in initData
 * is unregistered in onDestroy, so the two calls must stay paired.
 */
package com.talrera.common.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.talrera.common.R;
import com.talrera.common.register.bean.ThirdPartyUser;
import com.talrera.common.share.core.ShareCofig;
import com.talrera.common.share.core.ShareManager;
import com.talrera.dmlove.config.Events;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;
import com.talrera.lib.http.TalreraResponse;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterByWechatActivity extends BaseRegisterActivity {

    /**
     * Registered in initData before any early exit and unregistered in onDestroy; moving the
     * registration after the install check would make onDestroy unregister a receiver that was
     * never registered.
     */
    private WeixinBroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_register);
        initData();

    }

    private IWXAPI api;

    protected void initData () {
        mRespond = new ThirdPartyRespond();
        mRespond.setPlatform(ShareManager.SharePlatform.wechat);
        mRespond.setCode(ThirdPartyRespond.CODE_FAIL);

        mReceiver = new WeixinBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ACTION_WECHAT_AUTH_SUCCESS);
        // From API 33 (TIRAMISU) the receiver is registered as not exported; on older versions,
        // senders must hold Events.PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter, Events.PERMISSION, null);
        }
        ShareCofig config = ShareManager.getInstance().getConfig("wechat");
        api = WXAPIFactory.createWXAPI(this, config.getAppid());
        // WeChat must be both installed and able to support the API; otherwise a toast is shown
        // and the activity finishes with CODE_FAIL.
        boolean isWxAppInstalled = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        if (!isWxAppInstalled) {
            Toast.makeText(RegisterByWechatActivity.this, getString(R.string.please_installed_weixin), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The app id is registered with the SDK before the request is sent; scope snsapi_userinfo
        // asks for profile access, and state is a fixed string.
        api.registerApp(config.getAppid());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "talrera_cnmeach";
        // The result is expected back as an ACTION_WECHAT_AUTH_SUCCESS broadcast, which
        // WeixinBroadcastReceiver handles.
        api.sendReq(req);
    }

    @Override
    protected void onRestart () {
        super.onRestart();
    }

    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Acts only on ACTION_WECHAT_AUTH_SUCCESS and branches on errcode; a missing errcode defaults
     * to -1 and falls into the default branch, which finishes.
     */
    private class WeixinBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive (Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_WECHAT_AUTH_SUCCESS)) { // auth结果
                int errorCode = intent.getIntExtra("errcode", -1);
                switch (errorCode) {
                    case 0: // 用户同意
                        // errcode 0 carries an authorisation code, which requestOpenId exchanges
                        // for an access token and openid.
                        final String code = intent.getStringExtra("code");
                        requestOpenId(code);
                        break;
                    case -2: // 取消
                        Toast.makeText(RegisterByWechatActivity.this, getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case -4: // 用户拒绝
                        Toast.makeText(RegisterByWechatActivity.this, getString(R.string.user_refuse), Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    default:
                        finish();
                }
            }
        }
    }

    /**
     * Exchanges the authorisation code, together with the app id and secret from the wechat
     * config, for an access token at the WeChat OAuth endpoint, using grant_type
     * authorization_code.
     */
    public void requestOpenId (String code) {
        TalreraRequestParams params = new TalreraRequestParams("https://api.weixin.qq.com/sns/oauth2/access_token");
        params.add("appid", ShareManager.getInstance().getConfig("wechat").getAppid());
        params.add("secret", ShareManager.getInstance().getConfig("wechat").getAppSecret());
        params.add("code", code);
        params.add("grant_type", "authorization_code");
        // The response body is requested as a String and parsed by hand; onFailed finishes with
        // CODE_FAIL.
        TalreraHttp.createHttp().get(params, String.class, new CommonResponseListenner<String>() {
            @Override
            public void onSucceed (TalreraResponse<String> response) {
                String result = response.get();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without openid counts as failure; when openid is present, the access
                    // token and openid start requestUnionid.
                    if (jsonObject.has("openid")) {
                        String openId = jsonObject.getString("openid");
                        String access_token = jsonObject.getString("access_token");
                        requestUnionid(access_token, openId);
                    } else {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed (Exception e, int responseCode) {
                finish();
            }
        });
    }

    /**
     * Queries the WeChat userinfo endpoint with the token and openid to check for a unionid; a
     * reply without one finishes with CODE_FAIL.
     */
    public void requestUnionid (final String access_token, final String openid) {
        TalreraRequestParams params = new TalreraRequestParams("https://api.weixin.qq.com/sns/userinfo");
        params.add("access_token", access_token);
        params.add("openid", openid);
        TalreraHttp.createHttp().get(params, String.class, new CommonResponseListenner<String>() {
            @Override
            public void onSucceed (TalreraResponse<String> response) {
                String result = response.get();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("unionid")) {
                        String unionid = jsonObject.getString("unionid");
                        // On success, the same token and openid drive requestWeixinUserinfo, which
                        // builds the user.
                        requestWeixinUserinfo(openid, unionid, access_token);
                    } else {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed (Exception e, int responseCode) {
                finish();
            }
        });
    }

    /**
     * Fetches the userinfo reply again and maps its fields onto a ThirdPartyUser; an empty body or
     * a JSON parse error finishes with CODE_FAIL.
     */
    final void requestWeixinUserinfo (final String openid, final String unionid, String access_token) {
        TalreraRequestParams params = new TalreraRequestParams("https://api.weixin.qq.com/sns/userinfo");
        params.add("access_token", access_token);
        params.add("openid", openid);
        TalreraHttp.createHttp().get(params, String.class, new CommonResponseListenner<String>() {
            @Override
            public void onSucceed (TalreraResponse<String> response) {
                String result = response.get();
                if (TextUtils.isEmpty(result)) {
                    finish();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ThirdPartyUser user = new ThirdPartyUser();
                        user.setUnionId(jsonObject.optString("unionid"));
                        user.setNick(jsonObject.optString("nickname"));
                        // sex is taken straight from the reply as an int; optInt yields 0 when the
                        // field is missing.
                        user.setSex(jsonObject.optInt("sex"));
                        user.setAvatar(jsonObject.optString("headimgurl"));
                        user.setCountry(jsonObject.optString("country"));
                        user.setProvince(jsonObject.optString("province"));
                        user.setCity(jsonObject.optString("city"));
                        user.setOpenId(jsonObject.optString("openid"));
                        // Success and the user are set before finish(), so that onDestroy posts
                        // the complete response.
                        mRespond.setCode(ThirdPartyRespond.CODE_SUCCESS);
                        mRespond.setUser(user);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }

            @Override
            public void onFailed (Exception e, int responseCode) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Back finishes the activity and is consumed; every other key returns false, reporting it
        // as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // The receiver is unregistered before mRespond is posted, and mRespond at this point holds
        // either the built user or the preset failure.
        unregisterReceiver(mReceiver);
        EventBus.getDefault().post(mRespond);
    }
}
