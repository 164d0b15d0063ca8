/*
 * Click handler for the online-pay button of one delivery row; it makes
 * DeliveryShippingAdapter.showOnlinePayDialog open an InputDialog whose callback, a
 * DeliveryPayTypeCallback for the same order, carries the entered pay type onward.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;

final class DeliveryOnlinePayClickListener implements View.OnClickListener {
    private final MyDeliveryShippingList item;
    private final DeliveryShippingAdapter owner;

    private DeliveryOnlinePayClickListener(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        return new DeliveryOnlinePayClickListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.showOnlinePayDialog(item, view);
    }
}
