/*
 * Forwards a click to PhoneRefillPayDialog.onCloseClicked, which dismisses the dialog;
 * PhoneRefillPayDialog.create attaches one, built through the static create factory, to the close
 * icon.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final PhoneRefillPayDialog owner;

    private CloseClickListener(PhoneRefillPayDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(PhoneRefillPayDialog owner) {
        return new CloseClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onCloseClicked(view);
    }
}
