/*
 * Receives the date picked in a TimePickerView and passes it straight to
 * ChangePeriodFragment.onTimeSelected.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class ChangePeriodTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    private final ChangePeriodFragment fragment;

    private ChangePeriodTimeSelectListener(ChangePeriodFragment changePeriodFragment) {
        this.fragment = changePeriodFragment;
    }

    /**
     * This is the only way to build one. With the constructor private, each listener is tied to
     * the single fragment given here, and that fragment gets every picked date.
     */
    public static TimePickerView.OnTimeSelectListener create(ChangePeriodFragment changePeriodFragment) {
        return new ChangePeriodTimeSelectListener(changePeriodFragment);
    }

    @Override
    public void onTimeSelect(Date date) {
        this.fragment.onTimeSelected(date);
    }
}
