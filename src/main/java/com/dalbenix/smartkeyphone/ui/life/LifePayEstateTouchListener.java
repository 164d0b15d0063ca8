/*
 * Touch listener that forwards each touch event to the fragment's onTouch and returns its boolean,
 * which tells Android whether the event was consumed.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.MotionEvent;
import android.view.View;

final class LifePayEstateTouchListener implements View.OnTouchListener {
  private final LifePayEstateFragment fragment;

  private LifePayEstateTouchListener(LifePayEstateFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(LifePayEstateFragment fragment) {
    return new LifePayEstateTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return fragment.onTouch(view, event);
  }
}
