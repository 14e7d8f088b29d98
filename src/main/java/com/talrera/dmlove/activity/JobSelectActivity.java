/*
 * Shows a two-level job picker and returns the chosen job to the calling activity. GetJobsTask
 * loads jobs from XML on a background thread and then builds the lists on the UI thread. Entries
 * with pid 0 fill the left list, and the right list holds the jobs whose pid equals the selected
 * left entry's id. Tapping a right entry returns a "left-right" name, and for one request code
 * also the job id, then finishes. The jobs must be loaded before setAdapterData runs, and
 * rightAdapter must exist before initAdapter is called.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.LeftAdapter;
import com.talrera.dmlove.adapter.RightAdapter;
import com.talrera.dmlove.bean.JobBean;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.utils.XmlDom;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.utils.ALLog;

import java.util.ArrayList;
import java.util.List;

public class JobSelectActivity extends BaseActivity {
    public static final String ID = "id";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.lv_main)
    ListView lvMain;
    @BindView(R.id.lv_more)
    ListView lvMore;
    @BindView(R.id.view)
    View view;


    /**
     * The request code goes both into the ID extra and to startActivityForResult, so this activity
     * can later check which caller it is serving.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, JobSelectActivity.class);
        intent.putExtra(ID, requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    LeftAdapter leftAdapter;
    RightAdapter rightAdapter;

    ArrayList<String> leftList = new ArrayList<String>();
    ArrayList<JobBean> rightList = new ArrayList<JobBean>();

    private ArrayList<JobBean> leftJob = new ArrayList<>();
    String leftJobName;

    private List<JobBean> jobs;

    int requestCode;

    @Override
    protected int getLayoutId() {
        // When the extra is absent, requestCode is 0, so job_id is never added to the result.
        requestCode = getIntent().getIntExtra(ID, 0);
        return R.layout.activity_select;
    }

    @Override
    protected void initUI() {
        view.setVisibility(View.GONE);

        TalreraRequestParams params = new TalreraRequestParams(TalreraConstant.GET_JOB_INFO);

        TalreraHttp.createHttp().get(params, String.class, new CommonResponseListenner<String>() {
            @Override
            public void onSucceed(TalreraResponse<String> response) {

                if (response.get() != null) {

                    ALLog.d("s#$%^#$#" + response.get());
                }
            }

            @Override
            public void onFailed(Exception error, int responseCode) {

            }
        });
    }

    /**
     * Runs on GetJobsTask's worker thread. On an exception, jobs keeps its previous value (null on
     * the first load), and initList then shows the failure toast.
     */
    void getList() {
        try {
            jobs = XmlDom.getJobsFromXml(TalreraConstant.GET_JOB_INFO, this);
            ALLog.d("jobs size  " + jobs.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        new GetJobsTask().execute();
        new Thread(new Runnable() {
            @Override
            public void run() {
                getList();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * When there are no top-level jobs, this returns before any adapter is created or set, so both
     * lists stay empty.
     */
    private void setAdapterData() {
        initList();
        if (leftList.isEmpty()) {
            return;
        }
        leftAdapter = new LeftAdapter(this, leftList);
        rightAdapter = new RightAdapter(this, rightList);

        // initAdapter calls rightAdapter.notifyDataSetChanged, so it has to run after rightAdapter
        // is built. It fills the right list for the first left entry, matching the preselection
        // below.
        initAdapter(leftList.get(0));

        leftAdapter.setSelectItem(0);
        lvMain.setAdapter(leftAdapter);
        lvMore.setAdapter(rightAdapter);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftJobName = leftList.get(position);
                leftAdapter.setSelectItem(position);
                leftAdapter.notifyDataSetChanged();
                initAdapter(leftJobName);
            }
        });
        lvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.setSelectItem(position);
                rightAdapter.notifyDataSetChanged();

                String rightJobName = rightList.get(position).getContentName();

                Intent intent = new Intent();
                // With left entry "A" and child "B", the extra is "A-B". leftJobName is already
                // set by initAdapter even if no left row was tapped.
                intent.putExtra("info", leftJobName + "-" + rightJobName);
                if (requestCode == EditBasicDataActivity.REQUEST_JOB_POSITION) {
                    intent.putExtra("job_id", rightList.get(position).getId());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Clears rightList and refills it with the children of every top-level job whose name equals
     * leftName, so two top-level jobs with the same name show their children together.
     */
    final void initAdapter(String leftName) {
        rightList.clear();
        for (int i = 0; i < leftJob.size(); i++) {
            if (leftJob.get(i).getContentName().equals(leftName)) {
                initRightList(leftJob.get(i));
            }
        }
        leftJobName = leftName;
        rightAdapter.notifyDataSetChanged();
    }

    private void initRightList(JobBean bean) {
        for (int i = 0; i < jobs.size(); i++) {
            // A child is matched when its pid equals the parent's id. For example, a parent with
            // id 3 gets every job with pid 3.
            if (jobs.get(i).getPid() == (bean.getId())) {
                rightList.add(jobs.get(i));
            }
        }
    }

    /**
     * Appends to leftList and leftJob without clearing them first, so each call adds the top-level
     * entries again.
     */
    private void initList() {
        String head = getString(R.string.str_select_job);
        tvHead.setText(head);
        if (jobs != null && jobs.size() > 0) {
            for (int i = 0; i < jobs.size(); i++) {
                if (jobs.get(i).getPid() == 0) {
                    leftList.add(jobs.get(i).getContentName());
                    leftJob.add((jobs.get(i)));
                }
            }
        } else {
            ToastUtil.shortToast(this, getString(R.string.str_job_fail));
        }
    }

    /**
     * doInBackground loads the jobs off the UI thread. onPostExecute runs on the UI thread, where
     * setAdapterData can safely touch the views.
     */
    class GetJobsTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            getList();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            setAdapterData();
        }
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
