/*
 * Collects four registration details (company, job position, years of work, highest education),
 * each chosen in a separate picker started from a row click. onClick starts a picker with a
 * request code; onActivityResult stores the returned text, updates the row label and sets a flag;
 * checkCommit enables the commit view once all four flags are set. Committing hands the values to
 * UserInfoRequest.saveUserBaseInfo behind a loading dialog, and onEventMainThread moves on to
 * MainActivity only on success.
 */
package com.talrera.dmlove.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.http.UserInfoRequest;
import com.talrera.dmlove.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class RegisterInfoActivityTwo extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_right_preview)
    TextView tvRightPreview;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.rl_job)
    RelativeLayout llJob;
    @BindView(R.id.tv_job_years)
    TextView tvJobYears;
    @BindView(R.id.rl_job_years)
    RelativeLayout rlJobYears;
    @BindView(R.id.tv_max_education)
    TextView tvMaxEducation;
    @BindView(R.id.rl_max_education)
    RelativeLayout rlMaxEducation;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private String companyAddr;
    private int workAge;
    private String job;
    private String degree;
    private Dialog dialog;
    /**
     * Each flag becomes true when its picker returns RESULT_OK and is never reset, so once commit
     * is enabled it stays enabled.
     */
    private boolean hasJob;
    private boolean hasEducation;
    private boolean hasCompany;
    private boolean hasWorkAge;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_info_two;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.register_base_info, "2", "2"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Commit starts disabled and waits for checkCommit to see all four choices.
        tvCommit.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker changes nothing; every RESULT_OK return is expected to carry an
        // intent, since data is read directly.
        if (resultCode == RESULT_OK) {
            String str;
            switch (requestCode) {
                case EditBasicDataActivity.REQUEST_JOB_POSITION://期望工作类别
                    str = data.getStringExtra("info");
                    int postId = data.getIntExtra("job_id", -1);
                    // Keeps the text after the first hyphen, so "Tech-Engineer" becomes
                    // "Engineer"; text without a hyphen is kept whole, because indexOf gives -1
                    // and the substring starts at 0.
                    job = str.substring(str.indexOf("-") + 1);
                    hasJob = true;
                    tvJob.setText(job);
                    break;
                case EditBasicDataActivity.REQUEST_EDUCATION://学历
                    str = data.getStringExtra("info");

                    // Education can also arrive from SimpleSelectActivity's back row, which
                    // returns RESULT_OK with a fixed value even when no row was tapped.
                    degree = str;
                    tvMaxEducation.setText(degree);
                    hasEducation = true;
                    break;
                case SimpleSelectActivity.FROM_WORKING_EXPERIENCE://工作年限
                    str = data.getStringExtra("info");
                    // workAge is the tapped row's index in the work-experience list, so the first
                    // row gives 0, which is also the default when the extra is missing.
                    workAge = data.getIntExtra("workAge", 0);
                    tvJobYears.setText(str);
                    hasWorkAge = true;
                    break;
                // 300 matches the request code used when the company row starts
                // CompositeSelectActivity.
                case 300://公司信息
                    str = data.getStringExtra("info");
                    companyAddr = str;
                    tvCompany.setText(companyAddr);
                    hasCompany = true;
                    break;
                default:
                    break;
            }
            checkCommit();
        }
    }

    /**
     * Only enables and restyles the commit view; with fewer than four choices it leaves the
     * initial disabled state as it is.
     */
    private void checkCommit() {

        if (hasEducation && hasWorkAge && hasJob && hasCompany) {
            tvCommit.setBackgroundResource(R.drawable.selector_job_certfication);
            tvCommit.setEnabled(true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this step and shows a hint instead; the
        // on-screen back row calls onBackPressed directly and is not affected by this.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.showToast(this, getString(R.string.str_register_back));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.ll_back, R.id.rl_company, R.id.rl_job, R.id.rl_job_years, R.id.rl_max_education, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.rl_company:
                Intent intent = new Intent();
                intent.setClass(this, CompositeSelectActivity.class);
                startActivityForResult(intent, 300);
                break;
            case R.id.rl_job:
                JobSelectActivity.startForResult(this, EditBasicDataActivity.REQUEST_JOB_POSITION);
                break;
            case R.id.rl_job_years:
                // SimpleSelectActivity uses the request code both to choose its list and as the
                // code its result returns under, which onActivityResult switches on.
                SimpleSelectActivity.startForResult(this, SimpleSelectActivity.FROM_WORKING_EXPERIENCE);
                break;
            case R.id.rl_max_education:
                SimpleSelectActivity.startForResult(this, EditBasicDataActivity.REQUEST_EDUCATION);
                break;
            case R.id.tv_commit:
                // workAge is sent as text through string concatenation, so an index of 2 becomes
                // "2"; the other three values are the last ones stored by onActivityResult.
                Map<String, String> map = new HashMap<>();
                map.put("companyAddr", companyAddr);
                map.put("position", job);
                map.put("workAge", workAge + "");
                map.put("degree", degree);
                dialog = LoadingDialog.creat(this);
                UserInfoRequest.saveUserBaseInfo(map);
                break;
        }
    }

    /**
     * Receives the save outcome as an Integer; the dialog closes for any value, but only
     * TalreraConstant.SUCCESS opens MainActivity and finishes with RESULT_OK, so after a failure
     * the user stays here with the choices kept.
     */
    public void onEventMainThread(Integer integer) {
        if (dialog != null) dialog.dismiss();
        if (integer.intValue() == TalreraConstant.SUCCESS) {
            startActivity(new Intent(this, MainActivity.class));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from staying attached to a destroyed window
        // when the activity closes before a result arrives.
        if (dialog != null) dialog.dismiss();
    }
}
