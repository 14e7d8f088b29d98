/*
 * Runs QQ login and turns the resulting QQ profile into a ThirdPartyRespond, which is posted on
 * EventBus when the activity is destroyed. initData presets mRespond to CODE_FAIL and starts the
 * SDK login on a new thread. The SDK's result comes back through onActivityResult, which hands it
 * to mTencent so that this activity's own onComplete, onError or onCancel runs. onComplete then
 * asks the SDK for the profile through a BaseUIListener, whose Handler fills in the user and marks
 * success. The error and cancel paths finish with the preset failure, while the profile success
 * path finishes after filling in the user.
 */
package com.talrera.common.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talrera.common.R;
import com.talrera.common.register.bean.ThirdPartyUser;
import com.talrera.common.share.core.ShareCofig;
import com.talrera.common.share.core.ShareManager;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用qq登录
 */
public class RegisterByQQActivity extends BaseRegisterActivity implements IUiListener {

    /**
     * Created on the login thread in initData, then read by onActivityResult, onComplete and the
     * profile handler, all of which run after login has started.
     */
    Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_register);
        initData();
    }

    protected void initData () {
        // mRespond starts as a failure, so any exit other than the profile handler's success
        // branch reports CODE_FAIL from onDestroy.
        mRespond = new ThirdPartyRespond();
        mRespond.setPlatform(ShareManager.SharePlatform.qq);
        mRespond.setCode(ThirdPartyRespond.CODE_FAIL);
        new Thread(new Runnable() {

            @Override
            public void run () {
                // The config lookup and login run on a new thread; this activity is passed both as
                // the Activity hosting the login and as the IUiListener that receives its result.
                final ShareCofig config = ShareManager.getInstance().getConfig("qq");
                mTencent = Tencent.createInstance(config.getAppid(), RegisterByQQActivity.this);
                mTencent.login(RegisterByQQActivity.this, SCOPE, RegisterByQQActivity.this);
            }
        }).start();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // QQ SDK 登录请求的回调
        if (requestCode == 10100) {
            // Only when both codes match is the returned Intent handed to mTencent, with this
            // activity as listener; results with any other request code are not processed here.
            if (resultCode == 10101) {
                mTencent.handleLoginData(data, this);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCancel () {
        finish();
    }

    @Override
    public void onComplete (Object o) {
        // The login result is serialised and reparsed to read openid; a missing openid throws
        // JSONException, and the profile request is then skipped.
        String json = ((JSONObject) o).toString();
        Log.e("test", "授权登录完成");
        try {
            JSONObject json_ = new JSONObject(json);
            final String openid = json_.getString("openid");
            UserInfo info = new UserInfo(this, mTencent.getQQToken());
            // The profile request gets its own listener, so its result is handled by
            // BaseUIListener instead of re-entering this activity's onComplete.
            info.getUserInfo(new BaseUIListener(this, "get_simple_userinfo", openid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart () {
        super.onStart();
    }

    @Override
    public void onStop () {
        super.onStop();
    }

    @Override
    public void onError (UiError uiError) {
        // Login errors close the activity with mRespond still at CODE_FAIL.
        finish();
    }

    private final String SCOPE = "all";

    /**
     * Receives the profile callback and forwards each outcome to mHandler as a message whose what
     * is ON_COMPLETE, ON_ERROR or ON_CANCEL, so the user is built inside handleMessage rather than
     * in the callback itself.
     */
    class BaseUIListener implements IUiListener {

        private Context mContext;

        /**
         * Set only by cancel(); once it is true, all three callbacks drop their result and send no
         * message.
         */
        private boolean mIsCaneled;

        private String mScope;

        private static final int ON_COMPLETE = 0;

        private static final int ON_ERROR = 1;

        private static final int ON_CANCEL = 2;

        public BaseUIListener(Context context, String scope, String openid) {
            this.mContext = context;
            this.mScope = scope;
            this.openid = openid;
        }

        private String openid;

        public void cancel () {
            mIsCaneled = true;
        }

        @Override
        public void onComplete (Object obj) {
            if (!mIsCaneled) {
                Message msg = mHandler.obtainMessage();
                msg.what = ON_COMPLETE;
                msg.obj = obj;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError (UiError e) {
            if (!mIsCaneled) {
                Message msg = mHandler.obtainMessage();
                msg.what = ON_ERROR;
                msg.obj = e;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel () {
            if (!mIsCaneled) {
                Message msg = mHandler.obtainMessage();
                msg.what = ON_CANCEL;
                mHandler.sendMessage(msg);
            }
        }

        public Context getmContext () {
            return mContext;
        }

        public void setmContext (Context mContext) {
            this.mContext = mContext;
        }

        /**
         * The no-argument Handler constructor binds this handler to the Looper of the thread that
         * creates the listener.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage (Message msg) {
                JSONObject json = null;
                switch (msg.what) {
                    case ON_COMPLETE:
                        json = (JSONObject) msg.obj;
                        Log.e("test 拿到qq账号信息", json.toString());
                        // gender is compared to the localised R.string.male text: a match gives
                        // sex 1, and anything else, including an empty or missing gender, gives 2.
                        int sex = json.optString("gender").equals(getString(R.string.male)) ? 1 : 2;
                        String icon = json.optString("figureurl_qq_2");
                        // Backslashes are stripped from the avatar URL, so an escaped value such
                        // as a\/b becomes a/b.
                        if (!TextUtils.isEmpty(icon))
                            icon = icon.replace("\\", "");
                        ThirdPartyUser user = new ThirdPartyUser();
                        user.setNick(json.optString("nickname"));
                        user.setSex(sex);
                        user.setAvatar(icon);
                        user.setProvince(json.optString("province"));
                        user.setCity(json.optString("city"));
                        // openId comes from mTencent rather than from the profile JSON.
                        user.setOpenId(mTencent.getOpenId());
                        // Success and the user are set before finish(), so onDestroy posts the
                        // completed response.
                        mRespond.setCode(ThirdPartyRespond.CODE_SUCCESS);
                        mRespond.setUser(user);
                        finish();
                        break;
                    // Error and cancel finish without touching mRespond, which keeps CODE_FAIL.
                    case ON_ERROR:
                        finish();
                        break;
                    case ON_CANCEL:
                        finish();
                        break;
                }
            }
        };

    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Posted after super.onDestroy() on every destruction, carrying either the preset failure
        // or the filled-in user.
        EventBus.getDefault().post(mRespond);
    }
}
