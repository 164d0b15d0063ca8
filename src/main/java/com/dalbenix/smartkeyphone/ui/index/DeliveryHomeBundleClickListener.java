/*
 * Forwards each click to the held DeliveryHomeFragment's openMailIssued, passing the Bundle
 * captured at creation and then the clicked view; every click passes that same Bundle object.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.os.Bundle;
import android.view.View;

/**
 * 快递柜菜单
 */
final class DeliveryHomeBundleClickListener implements View.OnClickListener {
  private final DeliveryHomeFragment fragment;
  private final Bundle bundle;

  private DeliveryHomeBundleClickListener(DeliveryHomeFragment fragment, Bundle bundle) {
    this.fragment = fragment;
    this.bundle = bundle;
  }

  public static View.OnClickListener create(DeliveryHomeFragment fragment, Bundle bundle) {
    return new DeliveryHomeBundleClickListener(fragment, bundle);
  }

  @Override
  public void onClick(View v) {
    fragment.openMailIssued(bundle, v);
  }
}
