/*
 * Close-icon handler for KeyAddCheckDialog: forwards each click to the dialog's onCloseClicked,
 * which dismisses it; create wires one up when the dialog is built.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class KeyAddCloseClickListener implements View.OnClickListener {
    private final KeyAddCheckDialog dialog;

    private KeyAddCloseClickListener(KeyAddCheckDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(KeyAddCheckDialog dialog) {
        return new KeyAddCloseClickListener(dialog);
    }

    @Override
    public void onClick( View v) {
        dialog.onCloseClicked(v);
    }
}
