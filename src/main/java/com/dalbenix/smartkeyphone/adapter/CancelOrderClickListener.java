/*
 * Confirm-button handler for the dialog that DeliveryExpressAdapter.showCancelDialog opens. It
 * keeps the order's SendBean from bind time and on click gives it to the adapter, which asks the
 * presenter to query that order's status by its id.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class CancelOrderClickListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress.SendBean send;

    private CancelOrderClickListener(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        this.adapter = adapter;
        this.send = send;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        return new CancelOrderClickListener(adapter, send);
    }

    @Override
    public void onClick(View view) {
        adapter.cancelOrder(send, view);
    }
}
