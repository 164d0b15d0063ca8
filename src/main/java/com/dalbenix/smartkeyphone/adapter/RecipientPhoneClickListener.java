/*
 * Binds one received-parcel item to its property-phone text. create captures the adapter and item,
 * and each click forwards them with the view to onPhoneClick, which opens the call confirmation.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;

final class RecipientPhoneClickListener implements View.OnClickListener {

    private final MyDeliveryRecipientAdapter owner;
    private final MyDeliveryRecipientList.JsonBean item;

    private RecipientPhoneClickListener(MyDeliveryRecipientAdapter owner, MyDeliveryRecipientList.JsonBean item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(MyDeliveryRecipientAdapter owner, MyDeliveryRecipientList.JsonBean item) {
        return new RecipientPhoneClickListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.onPhoneClick(item, view);
    }
}
