/*
 * Forwards a click to the pay-password reset fragment's back handler; the private constructor
 * means instances come only from the static factory.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.view.View;

final class PayPwdResetBackListener implements View.OnClickListener {
  private final PayPwdResetFragment fragment;

  private PayPwdResetBackListener(PayPwdResetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }

  /**
   * Gives callers the listener as a plain OnClickListener while the constructor stays private.
   */
  public static View.OnClickListener create(PayPwdResetFragment fragment) {
    return new PayPwdResetBackListener(fragment);
  }
}
