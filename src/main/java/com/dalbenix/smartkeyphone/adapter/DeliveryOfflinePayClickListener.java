/*
 * Click handler for the offline-pay button of one delivery row; it asks
 * DeliveryShippingAdapter.showOfflinePayDialog to open a confirmation for that order, so nothing
 * reaches the presenter until that dialog is confirmed.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;

final class DeliveryOfflinePayClickListener implements View.OnClickListener {
    private final MyDeliveryShippingList item;
    private final DeliveryShippingAdapter owner;

    private DeliveryOfflinePayClickListener(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        return new DeliveryOfflinePayClickListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.showOfflinePayDialog(item, view);
    }
}
