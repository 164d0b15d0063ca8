/*
 * Bridges the positive button to the dialog, holding the owning dialog, an optional input callback
 * and an optional click listener. Each click passes both of them, with the clicked view, to
 * onPositiveClick, which null-checks each one before calling it and then dismisses.
 */
package com.hyphenate.chatui.widget;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    private final ForwardMessageDialog owner;
    private final ForwardMessageDialog.InputCallback callback;
    private final View.OnClickListener listener;

    private PositiveClickListener(ForwardMessageDialog owner, ForwardMessageDialog.InputCallback callback, View.OnClickListener listener) {
        this.owner = owner;
        this.callback = callback;
        this.listener = listener;
    }

    public static View.OnClickListener create(ForwardMessageDialog owner, ForwardMessageDialog.InputCallback callback, View.OnClickListener listener) {
        return new PositiveClickListener(owner, callback, listener);
    }

    @Override
    public void onClick(View v) {
        owner.onPositiveClick(callback, listener, v);
    }
}
