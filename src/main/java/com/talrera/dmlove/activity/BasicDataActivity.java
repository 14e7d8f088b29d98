/*
 * Edit screen for a user's nickname, age and company address, read from a HomeData passed in the
 * intent. Each row opens another screen for a result. That result is written into the HomeData
 * vcard and the texts are redrawn. On back, the current vcard values are returned to the caller
 * with RESULT_OK, or a network-error toast is shown when no data came in.
 */
package com.talrera.dmlove.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.net.home.HomeData;
import com.talrera.dmlove.utils.ConstellationUtil;

/**
 * 修改基本资料界面.
 */
public class BasicDataActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_arrow_name)
    ImageView ivArrowName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_arrow_age)
    ImageView ivArrowAge;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.iv_company_location)
    ImageView ivCompanyLocation;
    @BindView(R.id.tv_company_location)
    TextView tvCompanyLocation;
    @BindView(R.id.rl_company_location)
    RelativeLayout rlCompanyLocation;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * 是否有数据
     */
    private boolean haveData;
    /**
     * Intent extra key for the HomeData this screen edits.
     */
    public static final String KEY_PARAMS_VCARD = "params";
    private HomeData homeData;
    /**
     * Request codes that let onActivityResult tell the three sub-screens apart.
     */
    public static final int REQUEST_NAME = 99;
    public static final int REQUEST_AGE = 200;
    public static final int REQUEST_LOCATION = 300;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_data;
    }

    @Override
    protected void initUI() {
        vLine.setVisibility(View.INVISIBLE);
        //获得从上级界面传过来了的请求数据
        homeData = (HomeData) getIntent().getSerializableExtra(KEY_PARAMS_VCARD);
        // haveData is fixed here from the intent extra and is never changed later. Later code uses
        // it as the test for whether homeData and its vcard exist.
        haveData = homeData != null && homeData.getVcard() != null;
        // Header text for this screen.
        tvHead.setText(getString(R.string.str_base_info));

        refreshAllView();
    }

    /**
     * Leaves the texts untouched when there is no vcard, so the layout defaults stay visible.
     */
    private void refreshAllView() {
        if (homeData != null && homeData.getVcard() != null) {
            // Age text comes from ConstellationUtil.getAgeHou applied to the stored birthday.
            tvAge.setText(ConstellationUtil.getAgeHou(homeData.getVcard().getBirthday()));
            tvCompanyLocation.setText(homeData.getVcard().getCompanyAddr());
            tvName.setText(homeData.getVcard().getNick());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_back, R.id.rl_name, R.id.rl_age, R.id.rl_company_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_name:
                // Passes the name on screen so the input screen starts from it.
                InputSettingActivity.startForResult(this, REQUEST_NAME, tvName.getText().toString());
                break;
            case R.id.rl_age:
                Intent intent = new Intent();
                intent.setClass(this, AgeSettingActivity.class);
                if (homeData != null && homeData.getVcard()!=null) {
                    // Without a vcard the age screen gets no birthday extra.
                    intent.putExtra("birthday", homeData.getVcard().getBirthday());
                }
                startActivityForResult(intent,REQUEST_AGE);
                break;
            case R.id.rl_company_location:
                Intent intentLocation = new Intent();
                intentLocation.setClass(this, CompositeSelectActivity.class);
                // The company-location picker is always opened with "id" set to 0.
                intentLocation.putExtra("id", 0);
                startActivityForResult(intentLocation,REQUEST_LOCATION);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; for RESULT_OK, data is read without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NAME:
                    String resultName = data.getStringExtra("GET_VALUE");
                    // Without data the returned name is dropped, so the refresh below shows
                    // nothing new.
                    if (haveData) {
                        homeData.getVcard().setNick(resultName);
                    }
                    break;
                case REQUEST_AGE:
                    String birthday = data.getStringExtra("birthday");
                    if (haveData) {
                        homeData.getVcard().setBirthday(birthday);
                    }
                    break;
                case REQUEST_LOCATION:
                    String info = data.getStringExtra("info");
                    if(haveData){
                        homeData.getVcard().setCompanyAddr(info);
                    }
                    break;
            }
            // Runs after any OK result, including request codes not listed above.
            refreshAllView();
        }
    }

    @Override
    public void onBackPressed() {
        // When no data came in, no result is set, so the caller sees the default RESULT_CANCELED.
        if (haveData) {
            if(homeData!=null){
                User user = homeData.getVcard();
                if(user!=null){
                    Intent intent = new Intent();
                    // Extra keys "name", "companyLocation" and "birthday" are what the caller
                    // reads back.
                    intent.putExtra("name",user.getNick());
                    intent.putExtra("companyLocation",user.getCompanyAddr());
                    intent.putExtra("birthday",user.getBirthday());
                    setResult(RESULT_OK, intent);
                }
            }
        } else {
            ToastUtil.shortToast(this, getString(R.string.str_net_error));
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
