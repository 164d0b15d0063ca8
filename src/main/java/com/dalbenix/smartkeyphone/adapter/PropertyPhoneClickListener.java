/*
 * Click handler for the property phone text on a recipient row. It keeps the row's recipient part,
 * and on click the adapter opens a call dialog only when that recipient's property telephone
 * passes StringUtil.isPhoneNumber.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

final class PropertyPhoneClickListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final TheLatestExpress.TherecipientBean recipient;

    private PropertyPhoneClickListener(DeliveryExpressAdapter adapter, TheLatestExpress.TherecipientBean recipient) {
        this.adapter = adapter;
        this.recipient = recipient;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, TheLatestExpress.TherecipientBean recipient) {
        return new PropertyPhoneClickListener(adapter, recipient);
    }

    @Override
    public void onClick(View view) {
        adapter.showCallDialog(recipient, view);
    }
}
