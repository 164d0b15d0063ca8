/*
 * Click handler for the cancel control of one delivery row. It keeps the row's order and its state
 * string and passes both to DeliveryShippingAdapter.showCancelDialog, which decides whether any
 * dialog appears.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;

final class DeliveryCancelClickListener implements View.OnClickListener {
    /**
     * Read once when the row is bound; the dialog check uses this copy, not a fresh
     * order.getState().
     */
    private final String payState;
    private final MyDeliveryShippingList item;
    private final DeliveryShippingAdapter owner;

    private DeliveryCancelClickListener(DeliveryShippingAdapter owner, String payState, MyDeliveryShippingList item) {
        this.owner = owner;
        this.payState = payState;
        this.item = item;
    }

    public static View.OnClickListener create(DeliveryShippingAdapter owner, String payState, MyDeliveryShippingList item) {
        return new DeliveryCancelClickListener(owner, payState, item);
    }

    @Override
    public void onClick(View view) {
        owner.showCancelDialog(payState, item, view);
    }
}
