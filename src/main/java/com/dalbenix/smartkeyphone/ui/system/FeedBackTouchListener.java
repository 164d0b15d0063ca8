/*
 * Delegates each touch on the attached view to FeedBackFragment.onScrollTouch and returns its
 * answer, so the fragment decides whether the event is consumed or passed on.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.MotionEvent;
import android.view.View;

final class FeedBackTouchListener implements View.OnTouchListener {
  private final FeedBackFragment target;

  private FeedBackTouchListener(FeedBackFragment target) {
    this.target = target;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return target.onScrollTouch(view, event);
  }

  public static View.OnTouchListener create(FeedBackFragment target) {
    return new FeedBackTouchListener(target);
  }
}
