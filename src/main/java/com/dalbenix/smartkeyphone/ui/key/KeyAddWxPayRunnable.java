/*
 * Holds an order id and, when run, calls the key-add fragment's wxPay with it. The id is fixed at
 * create, so each order needs its own instance.
 */
package com.dalbenix.smartkeyphone.ui.key;

final class KeyAddWxPayRunnable implements Runnable {
    private final KeyAddFragment fragment;
    private final String orderId;

    private KeyAddWxPayRunnable(KeyAddFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    public static Runnable create(KeyAddFragment fragment, String orderId) {
        return new KeyAddWxPayRunnable(fragment, orderId);
    }

    @Override
    public void run() {
        fragment.wxPay(orderId);
    }
}
