/*
 * Runnable that captures a fragment and a pay-parameter string when it is created. Each run passes
 * that same string to the fragment's wxPay method.
 */
package com.dalbenix.smartkeyphone.ui.life;

final class EstatePayWithNextRunnable implements Runnable {
  private final EstatePayWithNextFragment fragment;

  private final String payParams;

  private EstatePayWithNextRunnable(EstatePayWithNextFragment fragment, String payParams) {
    this.fragment = fragment;
    this.payParams = payParams;
  }

  public static Runnable create(EstatePayWithNextFragment fragment, String payParams) {
    return new EstatePayWithNextRunnable(fragment, payParams);
  }

  @Override
  public void run() {
    fragment.wxPay(payParams);
  }
}
