package com.talrera.dmlove.activity;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Picker callback. It stores the chosen date on the activity and then refreshes the shown values.
 */
class AgeSettingActivity$1 implements TimePickerView.a {
  final AgeSettingActivity activity;

  AgeSettingActivity$1(AgeSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(Date date) {
    // A fresh Calendar per pick keeps earlier selections from being mutated.
    activity.tmpCalendar = Calendar.getInstance();
    activity.tmpCalendar.setTime(date);
    activity.refreshData();
  }
}
