/*
 * Click handler for a shipping row's cancel button. It keeps the state code read at bind time
 * along with the SendBean, and on click the adapter opens the cancel dialog only if that state is
 * "0".
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class ShippingCancelClickListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    /**
     * The bind-time state is passed along instead of being re-read from send, so the click follows
     * what the row showed.
     */
    private final String state;
    private final TheLatestExpress.SendBean send;

    private ShippingCancelClickListener(DeliveryExpressAdapter adapter, String state, TheLatestExpress.SendBean send) {
        this.adapter = adapter;
        this.state = state;
        this.send = send;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, String state, TheLatestExpress.SendBean send) {
        return new ShippingCancelClickListener(adapter, state, send);
    }

    @Override
    public void onClick(View view) {
        adapter.showCancelDialog(state, send, view);
    }
}
