/*
 * Pay-button handler for PasswordDialog: holds the dialog and an OnPasswordSubmitListener, which
 * may be null, and forwards both with the clicked view to onPayClicked, where the input is read
 * and submitted.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class PasswordSubmitClickListener implements View.OnClickListener {
    private final PasswordDialog dialog;
    private final PasswordDialog.OnPasswordSubmitListener listener;

    private PasswordSubmitClickListener(PasswordDialog dialog, PasswordDialog.OnPasswordSubmitListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static View.OnClickListener create( PasswordDialog keyAddCheckDialog, PasswordDialog.OnPasswordSubmitListener listener) {
        return new PasswordSubmitClickListener(keyAddCheckDialog, listener);
    }

    @Override

    public void onClick(View v) {
        dialog.onPayClicked(listener,v);
    }
}
