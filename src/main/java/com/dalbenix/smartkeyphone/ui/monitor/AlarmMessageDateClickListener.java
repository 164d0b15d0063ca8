/*
 * Forwards every click on the view it is attached to into the alarm message fragment's onDateClick
 * with the clicked view; instances come only from create, which wraps the given fragment.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

final class AlarmMessageDateClickListener implements View.OnClickListener {
  private final AlarmMessageFragment owner;

  private AlarmMessageDateClickListener(AlarmMessageFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(AlarmMessageFragment owner) {
    return new AlarmMessageDateClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.onDateClick(view);
  }
}
