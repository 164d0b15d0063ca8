/*
 * Routes clicks on the coupon center's title-bar back area to the fragment's package-private
 * onBackClick, which pops the fragment. The private constructor makes create the only way to build
 * one.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import android.view.View;

final class CouponCenterBackListener implements View.OnClickListener {
  private final CouponCenterFragment fragment;

  private CouponCenterBackListener(CouponCenterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }

  public static View.OnClickListener create(CouponCenterFragment fragment) {
    return new CouponCenterBackListener(fragment);
  }
}
