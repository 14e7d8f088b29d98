/*
 * First step of job certification. The company, position and work-experience rows each open a
 * selection screen, and each result writes its info text into its row. When all three rows hold
 * non-blank text, the submit text is highlighted, and tapping it opens JobCertficationTwoActivity
 * with the three values as extras. When that screen comes back with RESULT_OK and no data, this
 * one closes too.
 */
package com.talrera.dmlove.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrera.dmlove.R;

public class JobCertificationOneActivity extends BaseActivity
{

    /**
     * Request code for the second step, whose result comes back with no data intent.
     */
    private static final int JOB_CERTIFICATION_TWO = 100;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView     tvHead;
    @BindView(R.id.tv_company)
    TextView     tvCompany;
    @BindView(R.id.tv_job)
    TextView     tvJob;
    @BindView(R.id.tv_get_job)
    TextView     tvGetJob;
    @BindView(R.id.tv_upload)
    TextView     tvUpload;
    /**
     * True only while all three rows are filled; it gates the submit tap.
     */
    private boolean isOk    = false;
    /**
     * Years picked on the work-experience screen; 0 until a pick arrives.
     */
    private int     workAges = 0;

    @Override
    protected int getLayoutId()
    {

        return R.layout.activity_job_c_one;
    }

    @Override
    protected void initUI()
    {
        tvHead.setText(getString(R.string.str_job_certfication));
    }

    @Override
    protected void initData()
    {
    }

    @OnClick({R.id.ll_back, R.id.tv_company, R.id.tv_job, R.id.tv_get_job, R.id.tv_upload})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_company:
                // Request code 0 marks the company pick in onActivityResult.
                CompositeSelectActivity.startForResult(this, 0);
                break;
            case R.id.tv_job:
                CompositeSelectActivity.startForResult(this, EditBasicDataActivity.REQUEST_JOB_POSITION);
                break;
            case R.id.tv_get_job:
                SimpleSelectActivity.startForResult(this, SimpleSelectActivity.FROM_WORKING_EXPERIENCE);
                break;
            case R.id.tv_upload:
                if (isOk)
                {
                    Intent intent = new Intent(this, JobCertficationTwoActivity.class);
                    intent.putExtra("companyAddr", tvCompany.getText().toString().trim());
                    intent.putExtra("workPosition", tvJob.getText().toString().trim());
                    intent.putExtra("workAge", workAges);
                    startActivityForResult(intent, JOB_CERTIFICATION_TWO);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with data are picks from the selection screens; a result without data is taken
        // as the second step's outcome.
        if (null != data)
        {
            if (RESULT_OK == resultCode)
            {
                Bundle bundle = data.getExtras();
                // info defaults to an empty string when the extra is missing, which leaves that
                // row blank and keeps submit off.
                String info = bundle.getString("info", "");
                switch (requestCode)
                {
                    case 0:
                        tvCompany.setText(info);
                        tvCompany.setTextColor(getResources().getColor(R.color.c_343C45));
                        break;
                    case SimpleSelectActivity.FROM_WORKING_EXPERIENCE:
                        workAges = data.getIntExtra("workAge", 0);
                        tvGetJob.setText(info);
                        tvGetJob.setTextColor(getResources().getColor(R.color.c_343C45));
                        break;
                    case EditBasicDataActivity.REQUEST_JOB_POSITION:
                        tvJob.setText(info);
                        tvJob.setTextColor(getResources().getColor(R.color.c_343C45));
                        break;
                }
                // Re-checked after every pick, so isOk and the highlight follow the current text
                // of all three rows; e.g. with company and position set but no experience, the
                // button stays grey.
                if (!TextUtils.isEmpty(tvCompany.getText().toString().trim())
                        && !TextUtils.isEmpty(tvJob.getText().toString().trim())
                        && !TextUtils.isEmpty(tvGetJob.getText().toString().trim()))
                {
                    isOk = true;

                    tvUpload.setBackground(getResources().getDrawable(R.drawable.selector_job_certfication));
                }
                else
                {
                    isOk = false;
                    tvUpload.setBackground(getResources().getDrawable(R.drawable.shape_job_gray_conner));
                }
            }
        } else
        {
            // The second step sets RESULT_OK without data once its application succeeded and the
            // user backs out, so both screens close together.
            if (RESULT_OK == resultCode) finish();
        }
    }


}
