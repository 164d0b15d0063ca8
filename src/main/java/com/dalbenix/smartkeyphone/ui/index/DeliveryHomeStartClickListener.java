/*
 * Forwards each click to the held DeliveryHomeFragment's onBackClick with the clicked view; create
 * is the only way to build one, since the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 快递柜菜单
 */
final class DeliveryHomeStartClickListener implements View.OnClickListener {
  private final DeliveryHomeFragment fragment;

  private DeliveryHomeStartClickListener(DeliveryHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DeliveryHomeFragment fragment) {
    return new DeliveryHomeStartClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onBackClick(v);
  }
}
