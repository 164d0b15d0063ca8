/*
 * Binds one received-parcel item to its bt_delivery_door_buster button. create captures the
 * adapter and item, and every click hands them with the clicked view to onDoorBusterClick, which
 * chooses between an update and a list reload.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;

final class RecipientDoorBusterListener implements View.OnClickListener {

    private final MyDeliveryRecipientAdapter owner;
    private final MyDeliveryRecipientList.JsonBean item;

    private RecipientDoorBusterListener(MyDeliveryRecipientAdapter owner, MyDeliveryRecipientList.JsonBean item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(MyDeliveryRecipientAdapter owner, MyDeliveryRecipientList.JsonBean item) {
        return new RecipientDoorBusterListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.onDoorBusterClick(item, view);
    }
}
