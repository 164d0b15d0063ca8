/*
 * Click handler for a recipient row's door-buster button. It keeps the adapter, the parcel and its
 * recipient part, and on click the adapter checks the current user name before submitting.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class DoorBusterClickListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress express;
    private final TheLatestExpress.TherecipientBean recipient;

    private DoorBusterClickListener(DeliveryExpressAdapter adapter, TheLatestExpress express, TheLatestExpress.TherecipientBean recipient) {
        this.adapter = adapter;
        this.express = express;
        this.recipient = recipient;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, TheLatestExpress express, TheLatestExpress.TherecipientBean recipient) {
        return new DoorBusterClickListener(adapter, express, recipient);
    }

    @Override
    public void onClick(View view) {
        // The adapter submits method "0" with the user name, or calls notifyEmpty when that name
        // is null or empty.
        adapter.onDoorBuster(express, recipient, view);
    }
}
