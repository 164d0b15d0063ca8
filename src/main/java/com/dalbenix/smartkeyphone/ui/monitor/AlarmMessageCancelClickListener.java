/*
 * Forwards every click on the view it is attached to into the alarm message fragment's
 * onBackClick, passing the clicked view along; create is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

final class AlarmMessageCancelClickListener implements View.OnClickListener {
  private final AlarmMessageFragment owner;

  private AlarmMessageCancelClickListener(AlarmMessageFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(AlarmMessageFragment owner) {
    return new AlarmMessageCancelClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.onBackClick(view);
  }
}
