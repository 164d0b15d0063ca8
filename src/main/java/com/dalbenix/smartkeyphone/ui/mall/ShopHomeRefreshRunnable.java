/*
 * Runnable bound to one shop-home fragment whose run calls reloadShopHome. This lets the reload be
 * handed to any API that expects a Runnable.
 */
package com.dalbenix.smartkeyphone.ui.mall;

final class ShopHomeRefreshRunnable implements Runnable {
    private final ShopHomeFragment fragment;

    private ShopHomeRefreshRunnable(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ShopHomeFragment fragment) {
        return new ShopHomeRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.reloadShopHome();
    }
}
