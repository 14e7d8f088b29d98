/*
 * Settings screen: one onClick routes the back, update, feedback, rating and logout rows. The
 * update check is fire-and-forget and its answer arrives later in onEventMainThread. Logout tells
 * the server, clears the stored login keys and hands off to ActivityController.
 */
package com.talrera.dmlove.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.ActivityController;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.phone.CheckResponse;
import com.talrera.dmlove.net.http.LoginRequest;
import com.talrera.dmlove.net.http.OtherRequest;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

/**
 * 设置: 检查更新、意见反馈、评分、退出登录
 */
public class SettingActivity extends BaseActivity {

    LinearLayout llBack;
    TextView tvHead;
    RelativeLayout rlUpdate;
    TextView tvLoginOut;
    RelativeLayout rlFeedback;
    RelativeLayout rlEvaluate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.str_setting));
    }

    /**
     * Nothing to load; every action here starts from a click.
     */
    @Override
    protected void initData() {
    }

    /**
     * Ids not listed fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_update:
                // The answer comes back on EventBus (onEventMainThread below), only for code 200.
                OtherRequest.queryUpdate();
                break;
            case R.id.rl_feedback:
                FeedBackAndDeclarationActivity.startActivity(this, FeedBackAndDeclarationActivity.FROM_FEEDBACK, null);
                break;
            case R.id.rl_evaluate:
                // startActivity throws when no app handles the intent; the catch turns that into a
                // no-op.
                try {
                    // The market scheme with this package name asks a store app to show this app's
                    // page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No app store on the device: nothing to open.
                }
                break;
            case R.id.tv_login_out:
                loginOut();
                break;
        }
    }

    /**
     * Answer of the update query: no data means this version is the latest.
     */
    public void onEventMainThread(CheckResponse response) {
        if (response.getData() == null) {
            ToastUtil.showToast(this, getString(R.string.str_latest_version));
        } else {
            ToastUtil.showToast(this, getString(R.string.str_update_content));
        }
    }

    /**
     * Tells the server (the request reads the token before it is removed), clears the stored login
     * as a kick does, and goes back to the welcome page.
     */
    final void loginOut() {
        // The callback ignores both outcomes, so local logout goes ahead even when the server call
        // fails.
        LoginRequest.logout(new CommonResponseListenner<BaseResponse>() {
            @Override
            public void onSucceed(TalreraResponse<BaseResponse> response) {
            }

            @Override
            public void onFailed(Exception error, int responseCode) {
            }
        });
        // Once these keys are removed, later SPUtils.get calls return their defaults, so no
        // session survives.
        SPUtils.remove(App.ctx, TalreraConstant.CHANNELID);
        SPUtils.remove(App.ctx, TalreraConstant.TOKENID);
        // The stored WeChat nick, sex and icon are cleared too.
        SPUtils.remove(App.ctx, TalreraConstant.WX_NICK);
        SPUtils.remove(App.ctx, TalreraConstant.WX_SEX);
        SPUtils.remove(App.ctx, TalreraConstant.WX_ICON);
        // Runs last, after every key is gone, so the welcome page finds no stored login.
        ActivityController.getInstance().cleanAndKick(App.ctx);
    }
}
