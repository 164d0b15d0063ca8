/*
 * Runnable carrying a PhoneRefillFragment and a string captured at creation. Each run passes that
 * string unchanged to startWeChatPay, on whichever thread runs the task.
 */
package com.dalbenix.smartkeyphone.ui.index;

final class RefillTask implements Runnable {
    private final PhoneRefillFragment fragment;
    private final String message;

    private RefillTask(final PhoneRefillFragment fragment,
                       final String message) {
        this.fragment = fragment;
        this.message = message;
    }

    public static Runnable create(final PhoneRefillFragment fragment,
                                  final String message) {
        return new RefillTask(fragment, message);
    }

    @Override
    public void run() {
        fragment.startWeChatPay(message);
    }
}
