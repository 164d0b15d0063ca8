/*
 * Keeps the caller's click listener together with the dialog and, on click, hands both to
 * VerificationDialog.onResendClicked, which restarts the countdown before calling that listener;
 * setResendListener attaches one to the resend text.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
    private final VerificationDialog owner;
    private final View.OnClickListener listener;

    private ResendClickListener(VerificationDialog owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public static View.OnClickListener create(VerificationDialog owner, View.OnClickListener listener) {
        return new ResendClickListener(owner, listener);
    }

    @Override
    public void onClick(View view) {
        owner.onResendClicked(listener, view);
    }
}
