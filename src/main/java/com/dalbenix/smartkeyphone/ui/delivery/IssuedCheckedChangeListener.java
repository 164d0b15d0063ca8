/*
 * Adapts a RadioGroup checked-change event into MyDeliveryIssuedFragment.onPayTypeChanged, passing
 * the group and the checked id unchanged.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.widget.RadioGroup;

final class IssuedCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final MyDeliveryIssuedFragment fragment;

    private IssuedCheckedChangeListener(MyDeliveryIssuedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Instances come only from here, because the constructor is private.
     */
    public static RadioGroup.OnCheckedChangeListener create(MyDeliveryIssuedFragment fragment) {
        return new IssuedCheckedChangeListener(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.fragment.onPayTypeChanged(radioGroup, i);
    }
}
