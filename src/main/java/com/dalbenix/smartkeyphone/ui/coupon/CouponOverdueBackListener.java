/*
 * Routes clicks on the expired-coupon screen's title-bar back area to that fragment's
 * package-private onBackClick, which pops it; the private constructor leaves create as the only
 * entry point.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import android.view.View;

final class CouponOverdueBackListener implements View.OnClickListener {
  private final CouponOverdueFragment fragment;

  private CouponOverdueBackListener(CouponOverdueFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }

  public static View.OnClickListener create(CouponOverdueFragment fragment) {
    return new CouponOverdueBackListener(fragment);
  }
}
