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
import com.sina.weibo.sdk.auth.a;
import com.sina.weibo.sdk.auth.b;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.e;
import com.sina.weibo.sdk.openapi.c;

import de.greenrobot.event.EventBus;

/**
 * 使用新浪微博授权登录
 */
public class RegisterBySinaActivity extends BaseRegisterActivity {

    /**
     * 微博授权认证信息，包含appkey，回调地址，权限等
     */
    a mAuthInfo;

    /**
     * sso授权回调
     */
    SsoHandler mSsoHandler;

    /**
     * 授权成功后得到的 Token
     */
    b mAccessToken;
    ShareCofig config;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_register);
        initData();

    }

    protected void initData () {
        mRespond = new ThirdPartyRespond();
        mRespond.setPlatform(ShareManager.SharePlatform.sinaweibo);
        mRespond.setCode(ThirdPartyRespond.CODE_FAIL);
        new Thread(new Runnable() {
            @Override
            public void run () {
                config = ShareManager.getInstance().getConfig("sinaweibo");
                // 初始化 authinfo
                mAuthInfo = new a(RegisterBySinaActivity.this, config.getAppid(), config.getRedirectUrl(),
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                mSsoHandler = new SsoHandler(RegisterBySinaActivity.this, mAuthInfo);
                mAccessToken = AccessTokenKeeper.readAccessToken(RegisterBySinaActivity.this);
                if (mAccessToken.a()) {
                    Log.e("test","uid = " + mAccessToken.b());
                }
                mSsoHandler.a(new AuthListener());
            }
        }).start();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (mSsoHandler != null) {
            mSsoHandler.a(requestCode, resultCode, data);
        }
    }

    class AuthListener implements com.sina.weibo.sdk.auth.c {
        @Override
        public void onComplete (Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = b.a(values);
            if (mAccessToken.a()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(RegisterBySinaActivity.this, mAccessToken);
                if(!TextUtils.isEmpty(mAccessToken.b())){
                    getWeiboinfo();
                }else {
                    finish();
                }

            } else {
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

    private c mUsersAPI;

    private void getWeiboinfo () {

        // 获取用户信息接口
        mUsersAPI = new c(this, config.getAppid(), mAccessToken);
        long uid = Long.parseLong(mAccessToken.b());
        mUsersAPI.a(uid, mListener);
    }

    private e mListener = new e() {
        @Override
        public void onComplete (String response) {
            if (!TextUtils.isEmpty(response)) {
                com.sina.weibo.sdk.openapi.a.b userInfo = com.sina.weibo.sdk.openapi.a.b.a(response);
                ThirdPartyUser user = new ThirdPartyUser();
                user.setUnionId(userInfo.a);
                user.setNick(userInfo.d);
                if (null != userInfo.n && userInfo.n.equals("m")) {
                    user.setSex(1);
                } else {
                    user.setSex(2);
                }
                user.setAvatar(userInfo.B);
                user.setProvince(""+userInfo.e);
                user.setCity(""+userInfo.f);
                mRespond.setCode(ThirdPartyRespond.CODE_SUCCESS);
                mRespond.setUser(user);
                finish();
            }
        }

        @Override
        public void onWeiboException (WeiboException e) {
            com.sina.weibo.sdk.openapi.a.a info = com.sina.weibo.sdk.openapi.a.a.a(e.getMessage());
            Toast.makeText(RegisterBySinaActivity.this, info.toString(), Toast.LENGTH_LONG).show();
            finish();
        }
    };

    @Override
    protected void onDestroy () {
        super.onDestroy();
        EventBus.getDefault().post(mRespond);
    }
}
