/*
 * Runnable that captures a fragment and an order id when it is created. When run, it calls
 * payByWeChat with that id, so the payment call can be run later by whatever executes the
 * Runnable.
 */
package com.dalbenix.smartkeyphone.ui.mall;

final class ShopOrderPayRunnable implements Runnable {
    private final ShopOrderPayFragment fragment;
    private final String orderId;

    private ShopOrderPayRunnable(ShopOrderPayFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    public static Runnable create(ShopOrderPayFragment fragment, String orderId) {
        return new ShopOrderPayRunnable(fragment, orderId);
    }

    @Override
    public void run() {
        fragment.payByWeChat(orderId);
    }
}
