/*
 * Click handler for a recipient row's distribution button. It keeps the adapter, the row's parcel
 * and its recipient part, and on click the adapter submits the recipient's express id with method
 * "1" and no user name.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class DistributeClickListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress entity;
    /**
     * Captured at bind time; distribute reads getExpressId() from it when clicked.
     */
    private final TheLatestExpress.TherecipientBean recipient;

    private DistributeClickListener(DeliveryExpressAdapter adapter, TheLatestExpress entity, TheLatestExpress.TherecipientBean recipient) {
        this.adapter = adapter;
        this.entity = entity;
        this.recipient = recipient;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, TheLatestExpress entity, TheLatestExpress.TherecipientBean recipient) {
        return new DistributeClickListener(adapter, entity, recipient);
    }

    @Override
    public void onClick(View view) {
        adapter.distribute(entity, recipient, view);
    }
}
