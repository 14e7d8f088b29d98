/*
 * An in-app browser screen. The static start methods pack a URL and flags into intent extras.
 * initUI reads those extras, picks the header text, builds the final url field, and shows the
 * close and share buttons. initData then loads that url, so it must run after initUI; for activity
 * pages it adds signed request headers. The hardware back key and the back button both step
 * through WebView history before finishing, and share sends the ActivityData text to the platform
 * the user picks.
 */
package com.talrera.dmlove.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;
import com.talrera.common.share.core.WechatShare;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.DialogText;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.activityData.ActivityData;
import com.talrera.dmlove.utils.ALMd5;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    /**
     * These relative paths are passed as the url extra and compared in initUI to choose the
     * header. SALARY ends in "id=" so that the id appended later completes the query.
     */
    public static final String PROTOCOL = "protocol.html";
    public static final String SALARY = "client/position_salary?id=";
    public static final String HELP = "help";
    public static final String ACTIVITY_URL = "ucenter/activity";
    public static String newActivityUrl = "http://www.h5site.example/activity/h5_activity/index?"; // TalreraConstant.applyServer moves it
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    /**
     * Full address built in initUI and loaded by initData.
     */
    private String url;
    private boolean isActivity;
    /**
     * -1 means no id was passed and nothing is appended.
     */
    private int id = -1;

    private boolean newActivity = false;

    /**
     * is_activity is not set, so initUI prefixes this url with H5_ADDRESS.
     */
    public static void startWebAcitivy(Context context, String url) {

        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The empty url is replaced by newActivityUrl in initUI only when isNewActivity is true.
     */
    public static void startWebAcitivyNew(Context context, boolean isNewActivity) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", "");
        intent.putExtra("is_activity", true);
        intent.putExtra("new_activity", isNewActivity);
        context.startActivity(intent);
    }

    /**
     * i is appended as decimal text; for example SALARY with 12 becomes H5_ADDRESS +
     * "client/position_salary?id=12".
     */
    public static void startWebAcitivy(Context context, String url, int i) {

        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", i);
        context.startActivity(intent);
    }

    /**
     * With isActivity true the url is used as given and title becomes the header. A non-null data
     * makes the share button visible.
     */
    public static void startWebAcitivy(Context context, String url, String title, boolean isActivity, ActivityData data) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activity_title", title);
        intent.putExtra("is_activity", isActivity);
        if (data != null) {
            intent.putExtra("data", data);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initUI() {
        // Every start method puts a url extra, so this branch runs for each of them.
        if (getIntent().hasExtra("url")) {
            String u = getIntent().getStringExtra("url").trim();
            // Matches only the bare constants. The id is appended to url and not to u, so SALARY
            // still matches when started with an id.
            if (TextUtils.equals(u, PROTOCOL)) {
                tvHead.setText(getString(R.string.str_xieyi_head));
            } else if (TextUtils.equals(u, ACTIVITY_URL)) {
                tvHead.setText(getString(R.string.action_activity));
            } else if (TextUtils.equals(u, HELP)) {
                tvHead.setText(getString(R.string.action_help));
            } else if(TextUtils.equals(u, SALARY)) {
                tvHead.setText(getString(R.string.str_salary));
            }
            isActivity = getIntent().getBooleanExtra("is_activity", false);
            newActivity = getIntent().getBooleanExtra("new_activity", false);

            // Non-activity pages are relative and are resolved against H5_ADDRESS.
            if (!isActivity) {
                url = TalreraConstant.H5_ADDRESS + u;
            } else {
                url = u;

                String t = getIntent().getStringExtra("activity_title");
                if (TextUtils.isEmpty(t)) {
                    tvHead.setText(getString(R.string.action_activity));
                } else {
                    tvHead.setText(t);
                }
                llClose.setVisibility(View.VISIBLE);
                // The new-activity address overrides the passed url only inside the activity
                // branch.
                if (newActivity) url = newActivityUrl;
            }

            id = getIntent().getIntExtra("id", -1);
            if (id != -1) {
                // Applied after either branch; for example a url ending "?id=" with id 7 ends
                // "?id=7".
                url += id;
            }

            // The share button is shown only when ActivityData was passed.
            data = (ActivityData) getIntent().getSerializableExtra("data");
            if (data != null) {
                llShare.setVisibility(View.VISIBLE);
            }
        }
    }

    ActivityData data;

    @Override
    protected void initData() {

        mWebView.setWebViewClient(new myWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);//支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Activity pages get identity headers; all other pages load with no extra headers.
        if (isActivity) {

            Map<String, String> extraHeaders = new HashMap<>();

            // Unix time in seconds, as text.
            String timestamp = "" + System.currentTimeMillis() / 1000;
            String key = "" + StringUtils.getRandomLiu();
            String sign = timestamp + App.my.getUsername() + "SIGN_SALT_PLACEHOLDER";
            // sign is MD5(MD5(timestamp + username + salt) + key), so the random key changes the
            // signature on every load.
            sign = ALMd5.encode(ALMd5.encode(sign) + key);

            extraHeaders.put("os", "android");
            extraHeaders.put("username", "" + App.my.getUsername());
            extraHeaders.put("timestamp", timestamp);
            extraHeaders.put("key", key);
            extraHeaders.put("sign", sign);
            // Token from shared preferences, or "" when none is stored.
            extraHeaders.put("token", (String) SPUtils.get(App.ctx, TalreraConstant.TOKENID, ""));
            mWebView.loadUrl(url, extraHeaders);
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one step back in page history first. When there is no history the activity
        // finishes, and the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_close, R.id.ll_share, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_share:
                doShare();
                break;
            case R.id.ll_back:
                // Same rule as the hardware back key.
                if (mWebView.canGoBack())
                    mWebView.goBack();
                else finish();
                break;
        }
    }

    private void doShare() {
        DialogText dialogText = new DialogText();
        dialogText.setText(getString(R.string.str_act_share));
        DialogUtils.showStyleDialog(this, dialogText, R.layout.dialog_style_share, false, null,
                new DialogUtils.IDialogSelect() {
                    @Override
                    public void onSelected(int select) {
                        // Defaults are set first: WeChat, app name as title, launcher icon bytes
                        // and the site address. The selection below overrides some of them.
                        ShareParams sr = new ShareParams();
                        ShareManager.SharePlatform sharePlatform = ShareManager.SharePlatform.wechat;
                        sr.setTitle(getString(R.string.app_name));
                        sr.setImageData(WechatShare.bmpToByteArray(BitmapFactory.decodeResource(WebViewActivity.this.getResources(),
                                R.mipmap.small_launcher), true));
                        // The share text falls back to the ad name when the ad content is empty.
                        if (TextUtils.isEmpty(data.getAdsContent())) {
                            sr.setText(data.getAdsName());
                        } else {
                            sr.setText(data.getAdsContent());
                        }
                        sr.setSiteUrl(TalreraConstant.XDX_ADDR);
                        // 1 is WeChat with the ad content as title; 2 is WeChat with flag 0; 3 is
                        // Qzone with a remote icon URL; 4 is Sina Weibo with the site address
                        // appended to the text. Any other value keeps the WeChat defaults.
                        switch (select) {
                            case 1:
                                sharePlatform = ShareManager.SharePlatform.wechat;
                                sr.setTitle(data.getAdsContent());
                                break;
                            case 2:
                                sharePlatform = ShareManager.SharePlatform.wechat;
                                sr.setFlag(0);
                                break;
                            case 3:
                                sharePlatform = ShareManager.SharePlatform.qzone;
                                sr.setImageUrl("http://img.h5site.example/MediaServer/photo/fileid/small_launcher.png");
                                break;
                            case 4:
                                sharePlatform = ShareManager.SharePlatform.sinaweibo;
                                sr.setImageUrl("http://img.h5site.example/MediaServer/photo/fileid/small_launcher.png");
                                sr.setText(data.getAdsContent() + TalreraConstant.XDX_ADDR);
                                break;
                        }

                        ShareManager.getInstance().share(sharePlatform, WebViewActivity.this, sr);
                    }
                });
    }

    private class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SwipeBackHelper is called from onCreate, onPostCreate and onDestroy to match the
        // activity lifecycle.
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    /**
     * Removes the whole view tree, including the WebView, from the window before the normal
     * finish.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }
}
