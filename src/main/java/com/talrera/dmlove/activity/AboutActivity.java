/*
 * About screen: shows a title plus version and statement text, and routes clicks on the back row,
 * the statement row and tv_xieyi through one onClick. Swipe-back support comes from calling
 * SwipeBackHelper in onCreate, onPostCreate and onDestroy, each after the matching super call.
 */
package com.talrera.dmlove.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.talrera.dmlove.R;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_statement)
    TextView tvStatement;
    @BindView(R.id.rl_statement)
    RelativeLayout rlStatement;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.str_about));
        // substring(1) drops the leading "V", so both string resources receive "1.3.6".
        tvVersion.setText(getString(R.string.str_xdx_version,"V1.3.6".substring(1)));
        tvStatement.setText(getString(R.string.str_xdx_statement,"V1.3.6".substring(1)));
    }

    @Override
    protected void initData() {

    }

    /**
     * These three ids match the views given listeners in the binder. The switch picks the action
     * by the clicked view's id: open the version introduction, close this screen, or load
     * protocol.html in the web view screen.
     */
    @OnClick({R.id.rl_statement, R.id.ll_back, R.id.tv_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_statement:
                startActivity(new Intent(this, VersionIntroduceActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_xieyi:
                WebViewActivity.startWebAcitivy(this,"protocol.html");
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
}
