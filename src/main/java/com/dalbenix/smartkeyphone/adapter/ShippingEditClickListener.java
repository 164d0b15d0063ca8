/*
 * Click handler for a shipping row's edit button. It keeps the row's SendBean, and on click the
 * adapter forwards that order to the presenter's forwardSend so it can be edited.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class ShippingEditClickListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress.SendBean send;

    private ShippingEditClickListener(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        this.adapter = adapter;
        this.send = send;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        return new ShippingEditClickListener(adapter, send);
    }

    @Override
    public void onClick(View view) {
        adapter.onEditShipping(send, view);
    }
}
