package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

/**
 * Holds its fragment and forwards each click, along with the clicked view, to onBackClick.
 */
final class SwitchAddressConfirmClickListener implements View.OnClickListener {
    private final DeliverySwitchAddressFragment fragment;

    private SwitchAddressConfirmClickListener(DeliverySwitchAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DeliverySwitchAddressFragment fragment) {
        return new SwitchAddressConfirmClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
