/*
 * Result callback of the online-pay InputDialog: the string reported through onInput is passed
 * unchanged, together with the order captured at creation, to DeliveryShippingAdapter.payOnline
 * and from there to the presenter's showUpdated.
 */
package com.dalbenix.smartkeyphone.adapter;

import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.widget.InputDialog;

final class DeliveryPayTypeCallback implements InputDialog.OnInputListener {
    private final MyDeliveryShippingList item;
    private final DeliveryShippingAdapter owner;

    private DeliveryPayTypeCallback(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        this.owner = owner;
        this.item = item;
    }

    public static InputDialog.OnInputListener create(DeliveryShippingAdapter owner, MyDeliveryShippingList item) {
        return new DeliveryPayTypeCallback(owner, item);
    }

    @Override
    public void onInput(String payType) {
        owner.payOnline(item, payType);
    }
}
