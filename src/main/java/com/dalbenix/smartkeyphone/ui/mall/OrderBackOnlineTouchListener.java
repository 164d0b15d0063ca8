/*
 * Touch listener that hands each event to the fragment's onScrollTouch and returns its result. The
 * fragment therefore decides whether the event is consumed: true stops further handling by the
 * view.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.MotionEvent;
import android.view.View;

final class OrderBackOnlineTouchListener implements View.OnTouchListener {
  private final OrderBackOnlineFragment fragment;

  private OrderBackOnlineTouchListener(OrderBackOnlineFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(OrderBackOnlineFragment fragment) {
    return new OrderBackOnlineTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return fragment.onScrollTouch(view, event);
  }
}
