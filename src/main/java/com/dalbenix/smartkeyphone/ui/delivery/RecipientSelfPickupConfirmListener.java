/*
 * Click listener that asks a MyRecipientContentFragment to remove one recipient entry, passing the
 * clicked view along. Each instance binds one fragment and one recipient bean. Instances can only
 * be made through create, since the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;

final class RecipientSelfPickupConfirmListener implements View.OnClickListener {

    private final MyRecipientContentFragment fragment;
    private final MyDeliveryRecipientList.JsonBean bean;

    private RecipientSelfPickupConfirmListener(MyRecipientContentFragment fragment, MyDeliveryRecipientList.JsonBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static View.OnClickListener create(MyRecipientContentFragment fragment, MyDeliveryRecipientList.JsonBean bean) {
        return new RecipientSelfPickupConfirmListener(fragment, bean);
    }

    @Override
    public void onClick(View view) {
        fragment.removeRecipient(bean, view);
    }
}
