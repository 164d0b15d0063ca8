package com.dalbenix.smartkeyphone.ui.mall;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that returns the fragment's onShopTouch result, so the fragment decides whether
 * the touch event is consumed.
 */
final class ShopHomeTouchListener implements View.OnTouchListener {
  private final ShopHomeFragment fragment;

  private ShopHomeTouchListener(ShopHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(ShopHomeFragment fragment) {
    return new ShopHomeTouchListener(fragment);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return fragment.onShopTouch(view, event);
  }
}
