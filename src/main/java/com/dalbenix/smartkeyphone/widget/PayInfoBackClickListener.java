/*
 * Forwards a click to PhoneRefillPayDialog.onBackToPayInfoClicked, which animates back from the
 * payment-method panel to the order panel; create attaches one to the title-bar back icon.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class PayInfoBackClickListener implements View.OnClickListener {
    private final PhoneRefillPayDialog owner;

    private PayInfoBackClickListener(PhoneRefillPayDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(PhoneRefillPayDialog owner) {
        return new PayInfoBackClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onBackToPayInfoClicked(view);
    }
}
