/*
 * Click handler for the call dialog's confirm button. It keeps the owning recipient adapter and
 * the number, and on click passes both, plus the view, to onCallConfirm.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

final class PhoneCallConfirmListener implements View.OnClickListener {

    private final MyDeliveryRecipientAdapter owner;
    private final String phone;

    private PhoneCallConfirmListener(MyDeliveryRecipientAdapter owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    public static View.OnClickListener create(MyDeliveryRecipientAdapter owner, String phone) {
        return new PhoneCallConfirmListener(owner, phone);
    }

    @Override
    public void onClick(View view) {
        owner.onCallConfirm(phone, view);
    }
}
