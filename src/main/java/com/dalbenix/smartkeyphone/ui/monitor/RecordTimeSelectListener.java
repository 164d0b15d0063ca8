/*
 * Adapts the picker's time-select callback so the date the user picks goes straight to the
 * fragment's onDateSelected.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class RecordTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private final MonitorRecordFragment fragment;

  private RecordTimeSelectListener(MonitorRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static TimePickerView.OnTimeSelectListener create(MonitorRecordFragment fragment) {
    return new RecordTimeSelectListener(fragment);
  }

  @Override
  public void onTimeSelect(Date date) {
    this.fragment.onDateSelected(date);
  }
}
