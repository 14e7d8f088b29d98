/*
 * Shows a one-column list selected by a mode code and returns the tapped entry to the caller.
 * startForResult passes the caller's request code as the mode; getLayoutId stores it in
 * FROM_VALUE, initUI sets the title and loads the matching string array, and initData fills the
 * list from that array and attaches the adapter. Tapping a row returns its text with RESULT_OK and
 * finishes.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.GetJobTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleSelectActivity extends BaseActivity {

    public static final int FROM_WORKING_EXPERIENCE = 10;
    private static final String FROM_KEY = "FROM_KEY";
    /**
     * Static, so every instance shares it and it holds the mode of whichever instance last ran
     * getLayoutId; -1 means no mode, which leaves the list empty.
     */
    static int FROM_VALUE = -1;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.rv)
    RecyclerView rv;
    private String[] salarys;
    private String[] time;
    private String[] industry;
    private String[] educations;
    List<String> list;

    @Override
    protected int getLayoutId() {
        // Storing the mode here requires getLayoutId to run before initUI and initData, which both
        // switch on it.
        FROM_VALUE = getIntent().getIntExtra(FROM_KEY, -1);
        return R.layout.activity_get_job;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.str_get_job));
        // A mode outside the three cases keeps the default title and loads no array.
        switch (FROM_VALUE) {

            case FROM_WORKING_EXPERIENCE:
                tvHead.setText(getString(R.string.str_get_job));
                time = getResources().getStringArray(R.array.worked_years);
                break;
            case EditBasicDataActivity.REQUEST_INDUSTRY:
                tvHead.setText(getString(R.string.job));
                industry = getResources().getStringArray(R.array.industry);
                break;
            case EditBasicDataActivity.REQUEST_EDUCATION:
                tvHead.setText(getString(R.string.education));
                educations = getResources().getStringArray(R.array.educations);
                break;
        }
    }

    @Override
    protected void initData() {
        // initList depends on initUI having loaded the array for the same mode, because each case
        // loops over that array.
        initList();
        BaseQuickAdapter<String> adapter = new GetJobTimeAdapter(this, R.layout.getjob_item, list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                TextView tv = (TextView) view.findViewById(R.id.tv_time);
                tv.setTextColor(getResources().getColor(R.color.c_27D6AA));
                Intent intent = new Intent();
                intent.putExtra("info", list.get(i));
                // Only work-experience mode adds workAge, the row index, so tapping the third row
                // returns 2 along with its text.
                if (FROM_VALUE == FROM_WORKING_EXPERIENCE) {
                    intent.putExtra("workAge", i);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setAdapter(adapter);
    }

    private void initList() {
        list = new ArrayList<>();
        list.clear();
        switch (FROM_VALUE) {
            case FROM_WORKING_EXPERIENCE:
                for (int i = 0; i < time.length; i++) {
                    list.add(time[i]);
                }
                break;
            case EditBasicDataActivity.REQUEST_INDUSTRY:
                for (int i = 0; i < industry.length; i++) {
                    list.add(industry[i]);
                }
                break;
            case EditBasicDataActivity.REQUEST_EDUCATION:
                for (int i = 0; i < educations.length; i++) {
                    list.add(educations[i]);
                }
                break;
        }

    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        // leaving the education list without a choice still reports a default degree
        if (FROM_VALUE == EditBasicDataActivity.REQUEST_EDUCATION) {
            Intent intent = new Intent();
            intent.putExtra("info", "本科");
            setResult(RESULT_OK, intent);
        }
        // Without setResult the caller receives RESULT_CANCELED, so in the other modes going back
        // returns nothing.
        finish();
    }




    /**
     * The request code doubles as the mode extra, so the result returns under the code that chose
     * the list; FROM_WORKING_EXPERIENCE gives 10 for both.
     */
    public static void startForResult(Activity activity, int REQUEST_CODE) {
        Intent intent = new Intent(activity, SimpleSelectActivity.class);
        intent.putExtra(FROM_KEY, REQUEST_CODE);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
