/*
 * Adapts the time picker's selection callback to the alarm message fragment: each selected Date is
 * handed unchanged to loadAlarmsForDate, so what happens after a date is picked is decided
 * entirely by that fragment method.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class AlarmMessageTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private final AlarmMessageFragment owner;

  private AlarmMessageTimeSelectListener(AlarmMessageFragment owner) {
    this.owner = owner;
  }

  public static TimePickerView.OnTimeSelectListener create(AlarmMessageFragment owner) {
    return new AlarmMessageTimeSelectListener(owner);
  }

  @Override public void onTimeSelect(Date date) {
    owner.loadAlarmsForDate(date);
  }
}
