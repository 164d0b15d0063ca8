/*
 * Captures one dialog reference at creation, so every run dismisses that same dialog; create is
 * the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.widget.PhoneRefillPayDialog;

/**
 * Runnable that calls dismiss on PhoneRefillPayDialog when run.
 */
final class RefillDismissTask implements Runnable {
    private final PhoneRefillPayDialog owner;

    private RefillDismissTask(final PhoneRefillPayDialog owner) {
        this.owner = owner;
    }

    public static Runnable create(final PhoneRefillPayDialog owner) {
        return new RefillDismissTask(owner);
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
