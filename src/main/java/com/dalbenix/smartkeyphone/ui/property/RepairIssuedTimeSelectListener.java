/*
 * Passes the date chosen in a TimePickerView to the repair-issuing fragment. Its private
 * constructor leaves the static factory as the only way to create it.
 */
package com.dalbenix.smartkeyphone.ui.property;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class RepairIssuedTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    private final RepairIssuedFragment fragment;

    private RepairIssuedTimeSelectListener(RepairIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static TimePickerView.OnTimeSelectListener create(RepairIssuedFragment fragment) {
        return new RepairIssuedTimeSelectListener(fragment);
    }

    @Override
    public void onTimeSelect(Date date) {
        // The Date object from the picker is forwarded as is, with no formatting or validation
        // here.
        fragment.onDateSelected(date);
    }
}
