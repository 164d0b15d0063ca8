/*
 * Adapts the picker's OnTimeSelectListener to SendKeyFragment: every selected Date is passed
 * straight to fragment.onDateSelected, with no checking or conversion. Instances come only from
 * the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class SendKeyTimeSelectListener implements TimePickerView.OnTimeSelectListener {

    private final SendKeyFragment fragment;

    private SendKeyTimeSelectListener(SendKeyFragment fragment){
        this.fragment =fragment;
    }

    public static TimePickerView.OnTimeSelectListener create(SendKeyFragment fragment){
        return new SendKeyTimeSelectListener(fragment);
    }

    @Override
    public void onTimeSelect(Date date) {
        fragment.onDateSelected(date);
    }
}
