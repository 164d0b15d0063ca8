/*
 * Touch listener that delegates each touch event to the fragment's onListTouch. The boolean it
 * returns goes back to Android, where true marks the event as consumed.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.MotionEvent;
import android.view.View;

final class GroupMemberTouchListener implements View.OnTouchListener {
  private final GroupMemberFragment fragment;

  private GroupMemberTouchListener(GroupMemberFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(GroupMemberFragment fragment) {
    return new GroupMemberTouchListener(fragment);
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    return fragment.onListTouch(v, event);
  }
}
