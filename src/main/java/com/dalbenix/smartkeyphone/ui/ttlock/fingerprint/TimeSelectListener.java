/*
 * Time-picker listener that passes each date the user picks to
 * FingerprintAddFragment.onDateSelected; create binds a new listener to the given fragment.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class TimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private final FingerprintAddFragment fragment;

  private TimeSelectListener(FingerprintAddFragment fragment) {
    this.fragment = fragment;
  }

  public static TimePickerView.OnTimeSelectListener create(FingerprintAddFragment fragment) {
    return new TimeSelectListener(fragment);
  }

  @Override
  public void onTimeSelect(Date date) {
    fragment.onDateSelected(date);
  }
}
