/*
 * Runs Sina Weibo SSO authorisation, fetches the authorised user's profile and posts the result as
 * a ThirdPartyRespond on EventBus when the activity is destroyed. initData presets failure, then
 * on a background thread builds the AuthInfo and SsoHandler and starts authorize with an
 * AuthListener. onActivityResult feeds the SSO result back to mSsoHandler. AuthListener saves a
 * valid token and calls getWeiboinfo, and mListener turns the profile response into a
 * ThirdPartyUser and marks success. The fields set on the background thread (config, mAuthInfo,
 * mSsoHandler and mAccessToken) are read by these later callbacks.
 */
package com.talrera.common.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talrera.common.R;
import com.talrera.common.share.core.ShareCofig;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.sinaweibo.AccessTokenKeeper;
import com.talrera.common.register.bean.ThirdPartyUser;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;

import de.greenrobot.event.EventBus;

/**
 * 使用新浪微博授权登录
 */
public class RegisterBySinaActivity extends BaseRegisterActivity {

    /**
     * 微博授权认证信息，包含appkey，回调地址，权限等
     */
    AuthInfo mAuthInfo;

    /**
     * sso授权回调
     */
    SsoHandler mSsoHandler;

    /**
     * 授权成功后得到的 Token
     */
    Oauth2AccessToken mAccessToken;
    /**
     * Assigned on the background thread in initData, and later read by getWeiboinfo for the app
     * key.
     */
    ShareCofig config;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_register);
        initData();

    }

    protected void initData () {
        // Preset to CODE_FAIL so the cancel, exception and invalid-token paths report failure
        // without touching mRespond.
        mRespond = new ThirdPartyRespond();
        mRespond.setPlatform(ShareManager.SharePlatform.sinaweibo);
        mRespond.setCode(ThirdPartyRespond.CODE_FAIL);
        new Thread(new Runnable() {
            @Override
            public void run () {
                // The config lookup, AuthInfo and SsoHandler creation and the authorize call all
                // happen on a new thread, and the SSO result arrives afterwards through
                // onActivityResult.
                config = ShareManager.getInstance().getConfig("sinaweibo");
                // 初始化 authinfo
                mAuthInfo = new AuthInfo(RegisterBySinaActivity.this, config.getAppid(), config.getRedirectUrl(),
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                mSsoHandler = new SsoHandler(RegisterBySinaActivity.this, mAuthInfo);
                // A previously saved token is read only to log its uid; authorize runs whether or
                // not that token is still valid.
                mAccessToken = AccessTokenKeeper.readAccessToken(RegisterBySinaActivity.this);
                if (mAccessToken.isSessionValid()) {
                    Log.e("test","uid = " + mAccessToken.getUid());
                }
                mSsoHandler.authorize(new AuthListener());
            }
        }).start();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (mSsoHandler != null) {
            // mSsoHandler stays null until the background thread in initData has created it, which
            // is why the call is guarded.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Handles the SSO outcome: a valid token with a uid leads to the profile request, while
     * cancel, an exception, an invalid token or an empty uid all finish with the preset failure.
     */
    class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete (Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(RegisterBySinaActivity.this, mAccessToken);
                // The token is saved before the profile request; the uid must be non-empty because
                // getWeiboinfo parses it as a long.
                if(!TextUtils.isEmpty(mAccessToken.getUid())){
                    getWeiboinfo();
                }else {
                    finish();
                }

            } else {
                // The Bundle for an invalid token may carry a code, which is appended to the toast
                // text when present.
                String code = values.getString("code");
                String message = "授权失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(RegisterBySinaActivity.this, message, Toast.LENGTH_LONG).show();
                finish();
            }
        }

        @Override
        public void onCancel () {
            finish();
        }

        @Override
        public void onWeiboException (WeiboException e) {
            finish();
        }
    }

    private UsersAPI mUsersAPI;

    private void getWeiboinfo () {

        // 获取用户信息接口
        mUsersAPI = new UsersAPI(this, config.getAppid(), mAccessToken);
        // UsersAPI.show takes the uid as a long, so the string uid is parsed here; a non-numeric
        // value would throw NumberFormatException.
        long uid = Long.parseLong(mAccessToken.getUid());
        mUsersAPI.show(uid, mListener);
    }

    /**
     * Maps the profile response onto a ThirdPartyUser; an empty response leaves both mRespond and
     * the activity unchanged.
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete (String response) {
            if (!TextUtils.isEmpty(response)) {
                User userInfo = User.parse(response);
                ThirdPartyUser user = new ThirdPartyUser();
                user.setUnionId(userInfo.id);
                user.setNick(userInfo.name);
                // Only the exact gender m gives sex 1; f, null or any other value gives 2.
                if (null != userInfo.gender && userInfo.gender.equals("m")) {
                    user.setSex(1);
                } else {
                    user.setSex(2);
                }
                user.setAvatar(userInfo.avatar_large);
                // Concatenating with an empty string turns province and city into their string
                // forms, whatever their declared type.
                user.setProvince(""+userInfo.province);
                user.setCity(""+userInfo.city);
                mRespond.setCode(ThirdPartyRespond.CODE_SUCCESS);
                mRespond.setUser(user);
                finish();
            }
        }

        @Override
        public void onWeiboException (WeiboException e) {
            // The exception message is parsed as an ErrorInfo and its text is shown before
            // finishing with the preset failure.
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            Toast.makeText(RegisterBySinaActivity.this, info.toString(), Toast.LENGTH_LONG).show();
            finish();
        }
    };

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Posted on every destruction, so subscribers receive either the preset failure or the
        // filled-in user.
        EventBus.getDefault().post(mRespond);
    }
}
