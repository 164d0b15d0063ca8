package com.dalbenix.smartkeyphone.ui.key;

/**
 * Deferred call to wxPay for one order. The order id is fixed when the runnable is created.
 */
final class KeyAddDelayRunnable implements Runnable {
    private final KeyAddFragment fragment;
    private final String orderId;

    private KeyAddDelayRunnable(KeyAddFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    public static Runnable create(KeyAddFragment fragment, String orderId) {
        return new KeyAddDelayRunnable(fragment, orderId);
    }

    @Override
    public void run() {
        fragment.wxPay(orderId);
    }
}
