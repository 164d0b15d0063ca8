/*
 * Forwards a click to VerificationDialog.onCancelClicked so the dialog's handler can stay
 * package-private; VerificationDialog.create attaches one, built through create, to its negative
 * button.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final VerificationDialog owner;

    private CancelClickListener(VerificationDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(VerificationDialog owner) {
        return new CancelClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onCancelClicked(view);
    }
}
