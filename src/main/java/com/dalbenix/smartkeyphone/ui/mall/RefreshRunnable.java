package com.dalbenix.smartkeyphone.ui.mall;

/**
 * Runnable that calls the fragment's reloadShopHome each time it runs.
 */
final class RefreshRunnable implements Runnable {
  private final ShopHomeFragment fragment;

  private RefreshRunnable(ShopHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ShopHomeFragment fragment) {
    return new RefreshRunnable(fragment);
  }

  @Override public void run() {
    fragment.reloadShopHome();
  }
}
