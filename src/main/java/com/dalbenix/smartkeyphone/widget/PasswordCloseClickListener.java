/*
 * Forwards a click on the close control to the password dialog's onCloseClicked, passing the
 * clicked view along. Instances are made only through create.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class PasswordCloseClickListener implements View.OnClickListener {
    private final PasswordDialog dialog;

    private PasswordCloseClickListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(PasswordDialog dialog) {
        return new PasswordCloseClickListener(dialog);
    }

    @Override
    public void onClick( View v) {
        dialog.onCloseClicked(v);
    }
}
