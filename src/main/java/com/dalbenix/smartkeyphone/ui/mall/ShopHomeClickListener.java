package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to the fragment's onClick.
 */
final class ShopHomeClickListener implements View.OnClickListener {
  private final ShopHomeFragment fragment;

  private ShopHomeClickListener(ShopHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ShopHomeFragment fragment) {
    return new ShopHomeClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onClick(view);
  }
}
