/*
 * Touch listener that sends every touch event to onScrollTouch on its EstatePayWithNextFragment
 * and returns that method's result. The fragment therefore decides whether Android treats the
 * event as consumed.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.MotionEvent;
import android.view.View;

final class EstatePayWithNextTouchListener implements View.OnTouchListener {
  private final EstatePayWithNextFragment fragment;

  private EstatePayWithNextTouchListener(EstatePayWithNextFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(EstatePayWithNextFragment fragment) {
    return new EstatePayWithNextTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return fragment.onScrollTouch(view, event);
  }
}
