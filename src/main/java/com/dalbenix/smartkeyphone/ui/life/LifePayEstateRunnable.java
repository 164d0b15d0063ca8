/*
 * Runnable that holds a fragment and a pay-parameter string. Each run calls the fragment's
 * payWithWeChat with that same string, so repeated runs reuse one input.
 */
package com.dalbenix.smartkeyphone.ui.life;

final class LifePayEstateRunnable implements Runnable {
  private final LifePayEstateFragment fragment;

  private final String payParams;

  private LifePayEstateRunnable(LifePayEstateFragment fragment, String payParams) {
    this.fragment = fragment;
    this.payParams = payParams;
  }

  public static Runnable create(LifePayEstateFragment fragment, String payParams) {
    return new LifePayEstateRunnable(fragment, payParams);
  }

  @Override
  public void run() {
    fragment.payWithWeChat(payParams);
  }
}
