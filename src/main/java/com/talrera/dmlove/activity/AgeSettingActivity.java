/*
 * Lets the user pick a birth date and shows the resulting age and constellation. initUI hides the
 * divider, sets the title, builds the date picker and, if the launching intent carries a
 * "birthday" extra, shows the age and constellation derived from it. Tapping the age row opens the
 * picker, and each selection stores the date in tmpCalendar, after which refreshData recomputes
 * the fields. On back, a picked birthday and constellation are saved through SPUtils and returned
 * as the result.
 */
package com.talrera.dmlove.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.R;
import com.talrera.dmlove.utils.ConstellationUtil;
import com.talrera.dmlove.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class AgeSettingActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.v_line)
    View vLine;
    Calendar tmpCalendar;
    private String birthday;
    private int month;
    private int day;
    private int year;
    private String constellation;
    private TimePickerView pvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_age_setting;
    }

    @Override
    protected void initUI() {
        vLine.setVisibility(View.GONE);
        tvHead.setText(AgeSettingActivity.this.getString(R.string.age_constellation));
        // This local shadows the birthday field, so an incoming value is only displayed, and the
        // field stays empty until a date is picked.
        String birthday = getIntent().getStringExtra("birthday");
        initTimePicker();
        if (!TextUtils.isEmpty(birthday)) {
            refreshGetData(birthday);
        }
    }

    @Override
    protected void initData() {

    }

    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar selecteTime = Calendar.getInstance();
        selecteTime.add(Calendar.YEAR, -34);

        pvTime.setCyclic(true);

        //最大(小)日期限定范围
        int year = calendar.get(Calendar.YEAR);
        // The selectable years run from 40 to 18 years before the current year. The default set
        // below, 34 years back, lies inside that span.
        pvTime.setRange(year - 40, year - 18);

        //设置默认时间
        pvTime.setTime(selecteTime.getTime());

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Each selection replaces tmpCalendar, which refreshData reads, so refreshData has
                // nothing to work from before the first pick.
                tmpCalendar = Calendar.getInstance();
                tmpCalendar.setTime(date);
                refreshData();
            }
        });
    }

    private void refreshGetData(String birthday) {
        tvAge.setText(ConstellationUtil.getAgeHou(birthday));
        tvConstellation.setText(ConstellationUtil.getAgeCo(birthday));
    }

    final void refreshData() {
        tvAge.setText(ConstellationUtil.getShowAge(tmpCalendar));
        // Calendar.MONTH counts from 0, so adding 1 turns January's 0 into the 1 that
        // getConstellation receives.
        month = tmpCalendar.get(Calendar.MONTH) + 1;
        day = tmpCalendar.get(Calendar.DATE);
        year = tmpCalendar.get(Calendar.YEAR);

        birthday = StringUtils.getBirthdayFromCal(tmpCalendar);
        constellation = ConstellationUtil.getConstellation(month, day);
        tvConstellation.setText(constellation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.ll_back, R.id.ll_age, R.id.tv_age})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_age:
            case R.id.ll_age:
                pvTime.show();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        backToLastActivity();
        super.onBackPressed();
    }

    /**
     * back to last activity
     */
    private void backToLastActivity() {
        Intent intent = new Intent();
        // birthday is set only in refreshData, so leaving without a pick sets no result and saves
        // nothing.
        if(!TextUtils.isEmpty(birthday)){
            SPUtils.put(this,"BIR_KEY",birthday);
            SPUtils.put(this,"CONSTELLATION_KEY",constellation);
            intent.putExtra("birthday",birthday);
            intent.putExtra("constellation",constellation);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
