/*
 * Click handler for a transit row's state text. It keeps the adapter and that row's SendBean, and
 * on click the adapter passes the order to the presenter's showSend so the order's state can be
 * displayed.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class DeliveryStateClickListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress.SendBean send;

    private DeliveryStateClickListener(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        this.adapter = adapter;
        this.send = send;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        return new DeliveryStateClickListener(adapter, send);
    }

    @Override
    public void onClick(View view) {
        adapter.onDeliveryState(send, view);
    }
}
