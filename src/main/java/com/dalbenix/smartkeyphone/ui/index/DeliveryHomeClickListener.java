/*
 * Forwards each click to the held DeliveryHomeFragment's openUserInfo with the clicked view;
 * instances come only from create, as the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 快递柜菜单
 */
final class DeliveryHomeClickListener implements View.OnClickListener {
  private final DeliveryHomeFragment fragment;

  private DeliveryHomeClickListener(DeliveryHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DeliveryHomeFragment fragment) {
    return new DeliveryHomeClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.openUserInfo(v);
  }
}
