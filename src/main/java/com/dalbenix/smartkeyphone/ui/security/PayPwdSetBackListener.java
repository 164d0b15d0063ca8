/*
 * Forwards a click to the pay-password set fragment's back handler; the private constructor means
 * instances come only from the static factory.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.view.View;

final class PayPwdSetBackListener implements View.OnClickListener {
  private final PayPwdSetFragment fragment;

  private PayPwdSetBackListener(PayPwdSetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }

  /**
   * Gives callers the listener without exposing the concrete type.
   */
  public static View.OnClickListener create(PayPwdSetFragment fragment) {
    return new PayPwdSetBackListener(fragment);
  }
}
