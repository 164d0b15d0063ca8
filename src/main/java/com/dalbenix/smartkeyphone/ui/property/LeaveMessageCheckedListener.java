/*
 * Forwards RadioGroup selection changes to the leave-message fragment's type handler. It is built
 * only through the static factory, since the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.widget.RadioGroup;

final class LeaveMessageCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final LeaveMessageFragment fragment;

    private LeaveMessageCheckedListener(LeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static RadioGroup.OnCheckedChangeListener create(LeaveMessageFragment fragment) {
        return new LeaveMessageCheckedListener(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both the group and the checked view id reach the fragment unchanged.
        fragment.onTypeChecked(group, checkedId);
    }
}
