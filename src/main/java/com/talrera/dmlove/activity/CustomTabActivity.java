/*
 * Shows a three-column grid of preset tags and returns the collected custom tag text to its
 * caller. initData fills the tag lists from a string-array resource and hands them to a
 * CustomTagAdapter. onActivityResult appends each returned "tag" extra to tagStr as a
 * comma-separated list. Leaving the screen by the back button or by ll_back goes through
 * onBackPressed, which puts tagStr into the result intent.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.CustomTagAdapter;
import com.talrera.dmlove.bean.MyTag;

import java.util.ArrayList;

public class CustomTabActivity extends BaseActivity {

	@BindView(R.id.ll_back) LinearLayout llBack;
	@BindView(R.id.tv_head) TextView tvHead;
	@BindView(R.id.rv_tabs) RecyclerView rvTabs;
	@BindView(R.id.tv_edit_tag) TextView tvEditTag;

	/**
	 * allTagList is the list the adapter displays. tagList collects the preset tags before they
	 * are copied into it.
	 */
	private ArrayList<MyTag> allTagList;
	private ArrayList<MyTag> tagList;
	/**
	 * This value stays null until the first result arrives, so the caller receives a null "tagStr"
	 * if no tag was ever added.
	 */
	private String tagStr;

	@Override
	protected int getLayoutId() {

		return R.layout.activity_custom_tab;
	}

	@Override
	protected void initUI() {

		tvHead.setText(getString(R.string.custom_tags));
	}

	@Override
	protected void initData() {

		tagList = new ArrayList<>();
		allTagList = new ArrayList<>();
		initOfficialTag();
		// initOfficialTag must run before this line, because the adapter gets allTagList at
		// construction.
		CustomTagAdapter mAdapter = new CustomTagAdapter(R.layout.item_big_big_tag, allTagList, this);
		rvTabs.setLayoutManager(new GridLayoutManager(this, 3));
		rvTabs.setAdapter(mAdapter);
	}

	String[] tagArray;

	private void initOfficialTag() {

		tagArray = getResources().getStringArray(R.array.labels);
		// Colors go in bands of three by index: 0-2, 3-5, 6-8 and 9-11 each get one color. For
		// example, i = 4 falls in the second band. Entries from index 12 onward are added with no
		// color set.
		for (int i = 0; i < tagArray.length; i++) {
			MyTag myTag = new MyTag();
			myTag.setContent(tagArray[i]);
			if (i < 3) {
				myTag.setColor(R.color.c_27D6AA);
			} else if (i < 6) {
				myTag.setColor(R.color.c_64A5E0);
			} else if (i < 9) {
				myTag.setColor(R.color.c_E0BB64);
			} else if (i < 12) {
				myTag.setColor(R.color.c_FB7D7C);
			}
			tagList.add(myTag);
		}
		// allTagList is filled only after every preset has been created, so it holds the same
		// MyTag objects in resource order.
		allTagList.addAll(tagList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.ll_back})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.ll_back:
				onBackPressed();
				break;
		}
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent();
		intent.putExtra("tagStr", tagStr);
		// The result is set with the extra "tagStr" so the caller can read it on return; it is set
		// before super.onBackPressed finishes, or it is not delivered.
		setResult(Activity.RESULT_OK, intent);
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// The "tag" extra is read with no check on requestCode or resultCode, so every returned
		// result is treated as a new tag.
		String tag = data.getStringExtra("tag");
		StringBuilder sb = new StringBuilder();
		// Example: with tagStr null, a returned "a" gives "a". A later "b" then gives "a,b", with
		// a comma added only between entries.
		if (TextUtils.isEmpty(tagStr)) {
			sb.append(tag);
		} else {
			sb.append(tagStr).append(",").append(tag);
		}
		tagStr = sb.toString();
	}
}
