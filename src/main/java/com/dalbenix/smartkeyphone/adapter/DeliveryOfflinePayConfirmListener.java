/*
 * Positive-button handler of the offline-pay confirmation dialog; it calls
 * DeliveryShippingAdapter.confirmOfflinePay for the stored order, which sends the order id with
 * the fixed code "3" to the presenter's cancelShipping.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;

final class DeliveryOfflinePayConfirmListener implements View.OnClickListener {
    private final MyDeliveryShippingList item;
    private final DeliveryShippingAdapter owner;

    private DeliveryOfflinePayConfirmListener(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        return new DeliveryOfflinePayConfirmListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.confirmOfflinePay(item, view);
    }
}
