/*
 * Positive-button handler of the cancel-order confirmation dialog: it holds the order the dialog
 * was opened for and calls DeliveryShippingAdapter.cancelOrder with it, which forwards the order
 * id to the presenter.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;

final class DeliveryCancelConfirmListener implements View.OnClickListener {
    private final MyDeliveryShippingList item;
    private final DeliveryShippingAdapter owner;

    private DeliveryCancelConfirmListener(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        return new DeliveryCancelConfirmListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.cancelOrder(item, view);
    }
}
