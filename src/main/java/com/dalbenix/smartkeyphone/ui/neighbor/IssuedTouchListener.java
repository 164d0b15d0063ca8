/*
 * Forwards every touch on a view to NeighborIssuedFragment.onTopicTouch.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.MotionEvent;
import android.view.View;

final class IssuedTouchListener implements android.view.View.OnTouchListener {
  private final NeighborIssuedFragment fragment;

  private IssuedTouchListener(final NeighborIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnTouchListener create(final NeighborIssuedFragment fragment) {
    return new IssuedTouchListener(fragment);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    // The fragment's return value tells Android whether the event was consumed; true stops the
    // view's own handling, such as its click.
    return fragment.onTopicTouch(view, event);
  }
}
