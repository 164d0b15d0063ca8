/*
 * Click handler for a shipping row's offline-pay button. It keeps the row's SendBean, and on click
 * the adapter opens a confirmation dialog; nothing reaches the presenter until that dialog is
 * confirmed.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class OfflinePayDialogListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress.SendBean send;

    private OfflinePayDialogListener(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        this.adapter = adapter;
        this.send = send;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        return new OfflinePayDialogListener(adapter, send);
    }

    @Override
    public void onClick(View view) {
        adapter.showOfflinePayDialog(send, view);
    }
}
