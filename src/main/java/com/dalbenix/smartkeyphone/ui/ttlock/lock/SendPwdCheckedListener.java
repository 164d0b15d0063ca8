/*
 * Forwards each check change of a RadioGroup, with the group and the newly checked id, to
 * SendPwdFragment.onUseTypeChanged; build one through create, as the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.widget.RadioGroup;

final class SendPwdCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public static RadioGroup.OnCheckedChangeListener create(SendPwdFragment fragment){
        return new SendPwdCheckedListener(fragment);
    }

    private final SendPwdFragment fragment;

    private SendPwdCheckedListener(SendPwdFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.onUseTypeChanged(group,checkedId);
    }
}
