/*
 * Touch listener that hands each event to the fragment's onTouch and returns its result. Returning
 * true consumes the event; returning false lets the view handle it as well.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.MotionEvent;
import android.view.View;

final class OrderCommentTouchListener implements View.OnTouchListener {
  private final OrderCommentFragment fragment;

  private OrderCommentTouchListener(OrderCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(OrderCommentFragment fragment) {
    return new OrderCommentTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return fragment.onTouch(view, event);
  }
}
