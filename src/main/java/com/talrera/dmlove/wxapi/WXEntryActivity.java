/*
 * Handles WeChat callbacks. onCreate and onNewIntent give the intent to a WeChat API made with the
 * "wechat" app id, which calls onResp or onReq back, and the screen finishes right after each
 * hand-off. Requests are ignored.
 */
package com.talrera.dmlove.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrera.common.register.BaseRegisterActivity;
import com.talrera.common.share.core.ShareManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat calls this screen back (the SDK fixes its name: <package>.wxapi.WXEntryActivity). A
 * sign-in answer is broadcast to RegisterByWechatActivity as ACTION_WECHAT_AUTH_SUCCESS with
 * "errcode" and "code"; then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareManager.getInstance().getConfig("wechat").getAppid());
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            Intent intent = new Intent(BaseRegisterActivity.ACTION_WECHAT_AUTH_SUCCESS);
            // Limits the broadcast to receivers in this app's package.
            intent.setPackage(getPackageName());
            intent.putExtra("errcode", resp.errCode);
            // The broadcast is sent for every sign-in answer, whatever its errcode, so a receiver
            // must check errcode before using code.
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
    }
}
