/*
 * Routes the dialog's dismiss event to VerificationDialog.onDialogDismissed, which cancels and
 * clears the countdown timer; VerificationDialog.show registers one each time the dialog is shown.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    private final VerificationDialog owner;

    private DismissListener(VerificationDialog owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnDismissListener create(VerificationDialog owner) {
        return new DismissListener(owner);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.onDialogDismissed(dialog);
    }
}
