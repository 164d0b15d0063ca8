/*
 * Picker callback bound to one SendPwdFragment: each Date the TimePickerView reports is passed
 * unchanged to fragment.onDateSelected. The private constructor leaves the static create factory
 * as the only entry point.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class SendPwdTimeSelectListener implements TimePickerView.OnTimeSelectListener {

    private final SendPwdFragment fragment;

    private SendPwdTimeSelectListener(SendPwdFragment fragment){
        this.fragment =fragment;
    }

    public static TimePickerView.OnTimeSelectListener create(SendPwdFragment fragment){
        return new SendPwdTimeSelectListener(fragment);
    }

    @Override
    public void onTimeSelect(Date date) {
        fragment.onDateSelected(date);
    }
}
