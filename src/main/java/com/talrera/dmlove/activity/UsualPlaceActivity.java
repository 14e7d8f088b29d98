/*
 * Edits the user's list of places they often go. initData fills places from App.my's stored
 * alwaysHere string, the delete icon removes a row, and iv_add adds a row with the text returned
 * by InputSettingActivity. On leaving, onBackPressed turns the list back into one string, stores
 * it on App.my, saves it locally and sends it to the server. All edits change the shared places
 * list and then notify the adapter that shows it.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.net.http.HomeRequest;
import com.talrera.dmlove.utils.UserManager;
import com.talrera.dmlove.utils.home.MyInfoHelp;

import java.util.ArrayList;

/**
 * 经常去的地方: the places of App.my's alwaysHere, each with a delete button; iv_add asks for a new
 * one. Leaving saves the list and returns it as the "usualStr" extra.
 */
public class UsualPlaceActivity extends BaseActivity {

    /** Request code of the input screen; InputSettingActivity shows the place hint for 100. */
    static final int REQUEST_INPUT_PLACE = 100;

    LinearLayout llBack;
    TextView tvHead;
    RecyclerView rvUsualPlace;
    ImageView ivAdd;

    /**
     * The adapter's backing list. Any change here needs a notifyDataSetChanged call before the
     * rows update.
     */
    ArrayList<String> places = new ArrayList<>();
    BaseQuickAdapter<String> adapter;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UsualPlaceActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usual_place;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.head_2usual_place));
        rvUsualPlace.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<String>(R.layout.item_usual_place, places) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_usual_place, item);
                // Registers the delete icon as a child view, so a tap on it reaches the item-child
                // handler set below, together with its row position.
                helper.setOnClickListener(R.id.iv_place_delete, new BaseQuickAdapter.OnItemChildClickListener());
            }
        };
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the row by position. A full notifyDataSetChanged rebinds every row, so
                // the rows after it get their shifted positions.
                places.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        rvUsualPlace.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // getAlways can return null. In that case the list stays empty and the screen shows no
        // places.
        ArrayList<String> always = MyInfoHelp.getAlways(App.my.getAlwaysHere());
        if (always != null) {
            places.addAll(always);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Routes clicks by view id. Other ids fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Goes through onBackPressed so the back button saves and returns the list the
                // same way the system back key does.
                onBackPressed();
                break;
            case R.id.iv_add:
                InputSettingActivity.startForResult(this, REQUEST_INPUT_PLACE, "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled input, or one with no result intent, leaves the list unchanged.
        if (requestCode == REQUEST_INPUT_PLACE && resultCode == RESULT_OK && data != null) {
            String place = data.getStringExtra(InputSettingActivity.GET_VALUE);
            // Blank input is dropped, and the trimmed text is checked for duplicates. For example,
            // " Park " is skipped when "Park" is already listed.
            if (place != null && place.trim().length() > 0 && !places.contains(place.trim())) {
                places.add(place.trim());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Steps run in this order: store the string on App.my, save App.my locally, send it to the
        // server, then return it to the caller.
        String usualStr = MyInfoHelp.getUsualStr(places);
        App.my.setAlwaysHere(usualStr);
        UserManager.saveMyInfo(App.my);
        HomeRequest.saveAlwaysHere(usualStr);
        Intent intent = new Intent();
        intent.putExtra("usualStr", usualStr);
        // setResult must come before finish so the calling activity receives the usualStr extra.
        setResult(RESULT_OK, intent);
        finish();
    }
}
