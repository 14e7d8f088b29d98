/*
 * Shows a static version page, with its title built from a format string and a back button that
 * closes it.
 */
package com.talrera.dmlove.activity;

import android.view.View;
import android.widget.TextView;

import com.talrera.dmlove.R;

/**
 * 版本说明: a fixed page about this version (opened from AboutActivity).
 */
public class VersionIntroduceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_introduce;
    }

    /**
     * The title strips the leading character from the version text, so "V1.3.6" is passed to
     * str_xdx_statement as "1.3.6".
     */
    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.tv_head)).setText(getString(R.string.str_xdx_statement, "V1.3.6".substring(1)));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing to load, because the page has no data to fetch.
     */
    @Override
    protected void initData() {

    }
}
