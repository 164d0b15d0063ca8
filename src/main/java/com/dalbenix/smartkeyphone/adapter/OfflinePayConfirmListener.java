/*
 * Confirm-button handler for the offline-pay dialog. It keeps the order's SendBean, and on click
 * the adapter asks the presenter to confirm receipt of that order id with pay code "3".
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class OfflinePayConfirmListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress.SendBean send;

    private OfflinePayConfirmListener(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        this.adapter = adapter;
        this.send = send;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        return new OfflinePayConfirmListener(adapter, send);
    }

    @Override
    public void onClick(View view) {
        adapter.confirmOfflinePay(send, view);
    }
}
