package com.dalbenix.smartkeyphone.ui.index;

/**
 * Runnable that calls dismiss on PhoneRefillFragment$2 when run.
 */
final class RefillDismissTask implements Runnable {
    private final PhoneRefillFragment$2 owner;

    private RefillDismissTask(final PhoneRefillFragment$2 owner) {
        this.owner = owner;
    }

    public static Runnable create(final PhoneRefillFragment$2 owner) {
        return new RefillDismissTask(owner);
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
