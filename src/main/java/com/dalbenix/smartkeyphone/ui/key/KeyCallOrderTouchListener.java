/*
 * Sends every touch to the static KeyCallOrderFragment.handleTouch and returns its result, which
 * Android uses to decide whether the event is consumed. The class keeps no state, so one shared
 * instance serves every view.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.MotionEvent;
import android.view.View;

final class KeyCallOrderTouchListener implements View.OnTouchListener {
  private static final KeyCallOrderTouchListener INSTANCE = new KeyCallOrderTouchListener();

  private KeyCallOrderTouchListener() {
  }

  public static View.OnTouchListener getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return KeyCallOrderFragment.handleTouch(view, motionEvent);
  }
}
