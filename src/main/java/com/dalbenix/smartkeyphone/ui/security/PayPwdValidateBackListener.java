/*
 * Forwards a click to the pay-password validate fragment's back handler; PayPwdValidateFragment
 * hands one to its title bar in initView.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.view.View;

final class PayPwdValidateBackListener implements View.OnClickListener {
  private final PayPwdValidateFragment fragment;

  private PayPwdValidateBackListener(PayPwdValidateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }

  /**
   * Gives callers the listener as a plain OnClickListener while the constructor stays private.
   */
  public static View.OnClickListener create(PayPwdValidateFragment fragment) {
    return new PayPwdValidateBackListener(fragment);
  }
}
