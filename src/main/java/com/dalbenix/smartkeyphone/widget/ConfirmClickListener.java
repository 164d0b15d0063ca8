/*
 * Keeps the caller's OnCodeConfirmListener together with the dialog and, on click, passes both to
 * VerificationDialog.onConfirmClicked, which reads and trims the typed code before handing it on;
 * VerificationDialog.setConfirmListener attaches one to the positive button.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private final VerificationDialog owner;
    private final VerificationDialog.OnCodeConfirmListener listener;

    private ConfirmClickListener(VerificationDialog owner, VerificationDialog.OnCodeConfirmListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public static View.OnClickListener create(VerificationDialog owner, VerificationDialog.OnCodeConfirmListener listener) {
        return new ConfirmClickListener(owner, listener);
    }

    @Override
    public void onClick(View view) {
        owner.onConfirmClicked(listener, view);
    }
}
