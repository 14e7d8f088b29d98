/*
 * Screen that only inflates the acvity_large_photo layout; initUI and initData add nothing.
 */
package com.talrera.dmlove.activity;

import com.talrera.dmlove.R;

public class LargePhotoActivity extends BaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.acvity_large_photo;
	}

	@Override
	protected void initUI() {

	}

	@Override
	protected void initData() {

	}

}
