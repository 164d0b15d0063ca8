/*
 * Binds one sent-parcel record to its state text. create captures the shipping adapter and the
 * record, and each click forwards them with the view to onStateClick, which asks the presenter to
 * show the detail.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;

final class ShippingStateClickListener implements View.OnClickListener {

    private final MyDeliveryShippingAdapter owner;
    private final MyDeliveryShippingList list;

    private ShippingStateClickListener(MyDeliveryShippingAdapter owner, MyDeliveryShippingList list) {
        this.owner = owner;
        this.list = list;
    }

    public static View.OnClickListener create(MyDeliveryShippingAdapter owner, MyDeliveryShippingList list) {
        return new ShippingStateClickListener(owner, list);
    }

    @Override
    public void onClick(View view) {
        owner.onStateClick(list, view);
    }
}
