/*
 * Bridges the time picker to ICCardAddFragment: each Date chosen in the TimePickerView is passed
 * unchanged to the fragment's onDateSelected, and only the static create factory builds it.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class ICCardAddTimeListener implements TimePickerView.OnTimeSelectListener {
  private final ICCardAddFragment fragment;

  private ICCardAddTimeListener(ICCardAddFragment fragment) {
    this.fragment = fragment;
  }

  public static TimePickerView.OnTimeSelectListener create(ICCardAddFragment fragment) {
    return new ICCardAddTimeListener(fragment);
  }

  @Override
  public void onTimeSelect(Date date) {
    fragment.onDateSelected(date);
  }
}
