/*
 * Click handler for a shipping row's online-pay button. It keeps the row's SendBean, and on click
 * the adapter opens an InputDialog whose input is later passed, with this order, to the presenter.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class OnlinePayClickListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress.SendBean send;

    private OnlinePayClickListener(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        this.adapter = adapter;
        this.send = send;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, TheLatestExpress.SendBean send) {
        return new OnlinePayClickListener(adapter, send);
    }

    @Override
    public void onClick(View view) {
        adapter.showInputDialog(send, view);
    }
}
