/*
 * Click handler for a delivery row's edit control; it binds one order to its
 * DeliveryShippingAdapter and, on click, calls editOrder, which hands the whole order object to
 * the presenter's showDetail.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;

final class DeliveryEditClickListener implements View.OnClickListener {
    private final MyDeliveryShippingList item;
    private final DeliveryShippingAdapter owner;

    private DeliveryEditClickListener(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        return new DeliveryEditClickListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.editOrder(item, view);
    }
}
