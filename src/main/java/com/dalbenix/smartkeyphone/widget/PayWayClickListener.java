/*
 * Forwards a click to PhoneRefillPayDialog.onPayWayClicked, which slides the payment-method panel
 * in; PhoneRefillPayDialog.create attaches one to the row showing the current method.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class PayWayClickListener implements View.OnClickListener {
    private final PhoneRefillPayDialog owner;

    private PayWayClickListener(PhoneRefillPayDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(PhoneRefillPayDialog owner) {
        return new PayWayClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onPayWayClicked(view);
    }
}
