/*
 * Binds one string to a click handler: each click calls DeliveryLogisticsDetailsFragment.dialPhone
 * with the stored text and the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class LogisticsDialPhoneClickListener implements View.OnClickListener {
    private final DeliveryLogisticsDetailsFragment fragment;
    /**
     * Fixed at creation, so each distinct text needs its own listener instance.
     */
    private final String text;

    private LogisticsDialPhoneClickListener(DeliveryLogisticsDetailsFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static View.OnClickListener create(DeliveryLogisticsDetailsFragment fragment, String text) {
        return new LogisticsDialPhoneClickListener(fragment, text);
    }

    @Override
    public void onClick(View view) {
        this.fragment.dialPhone(this.text, view);
    }
}
