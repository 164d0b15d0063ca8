/*
 * Sends clicks on the view it is attached to into DeliveryLogisticsDetailsFragment.onBackClicked;
 * since the constructor is private, instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class LogisticsDetailsClickListener implements View.OnClickListener {
    private final DeliveryLogisticsDetailsFragment fragment;

    private LogisticsDetailsClickListener(DeliveryLogisticsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DeliveryLogisticsDetailsFragment fragment) {
        return new LogisticsDetailsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClicked(view);
    }
}
