/*
 * Binds one received-parcel item to its delivery button. The private constructor and the create
 * factory capture the adapter and item, and each click forwards them with the view to
 * onDistributeClick, so the handling logic stays in the adapter.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;

final class RecipientDistributionListener implements View.OnClickListener {

    private final MyDeliveryRecipientAdapter owner;
    private final MyDeliveryRecipientList.JsonBean item;

    private RecipientDistributionListener(MyDeliveryRecipientAdapter owner, MyDeliveryRecipientList.JsonBean item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(MyDeliveryRecipientAdapter owner, MyDeliveryRecipientList.JsonBean item) {
        return new RecipientDistributionListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.onDistributeClick(item, view);
    }
}
