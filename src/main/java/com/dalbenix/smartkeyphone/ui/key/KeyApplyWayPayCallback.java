/*
 * Carries a wallet payment from PasswordDialog back to KeyApplyWayFragment. create stores the
 * dialog and the payment values, and onSubmit passes them with the entered password to
 * payByWallet.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.widget.PasswordDialog;

final class KeyApplyWayPayCallback implements PasswordDialog.OnPasswordSubmitListener {
    private final KeyApplyWayFragment fragment;
    private final PasswordDialog dialog;
    /**
     * These values are fixed at creation. If from, freeKeyNumber or manageFee change afterwards, a
     * new callback must be created for payByWallet to see them.
     */
    private final double from;
    private final String freeKeyNumber;
    private final String manageFee;

    private KeyApplyWayPayCallback(KeyApplyWayFragment fragment, PasswordDialog dialog, double from,
                                   String freeKeyNumber, String manageFee) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.from = from;
        this.freeKeyNumber = freeKeyNumber;
        this.manageFee = manageFee;
    }

    public static PasswordDialog.OnPasswordSubmitListener create(KeyApplyWayFragment fragment, PasswordDialog dialog, double from,
                                                                 String freeKeyNumber, String manageFee) {
        return new KeyApplyWayPayCallback(fragment, dialog, from, freeKeyNumber, manageFee);
    }

    @Override
    public void onSubmit(String password) {
        fragment.payByWallet(dialog, from, freeKeyNumber, manageFee, password);
    }
}
