/*
 * Confirm-button handler for the property-phone dialog. It holds the adapter and the number shown
 * in that dialog, and on click the adapter dials it through ActivityHelper using the adapter's
 * context.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

final class CallPhoneClickListener implements View.OnClickListener {
    private final DeliveryExpressAdapter adapter;
    private final String phone;

    private CallPhoneClickListener(DeliveryExpressAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    public static View.OnClickListener create(DeliveryExpressAdapter adapter, String phone) {
        return new CallPhoneClickListener(adapter, phone);
    }

    @Override
    public void onClick(View view) {
        adapter.callPhone(phone, view);
    }
}
