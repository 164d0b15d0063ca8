/*
 * Holds a payInfo string fixed at creation and, when run, calls startWxPay with it on the
 * KeyApplyWayFragment passed to create. Running it twice makes the call twice.
 */
package com.dalbenix.smartkeyphone.ui.key;

final class KeyApplyWayRunnable implements Runnable {
    private final KeyApplyWayFragment fragment;
    private final String payInfo;

    private KeyApplyWayRunnable(KeyApplyWayFragment fragment, String payInfo) {
        this.fragment = fragment;
        this.payInfo = payInfo;
    }

    public static Runnable create(KeyApplyWayFragment fragment, String payInfo) {
        return new KeyApplyWayRunnable(fragment, payInfo);
    }

    @Override
    public void run() {
        fragment.startWxPay(payInfo);
    }
}
