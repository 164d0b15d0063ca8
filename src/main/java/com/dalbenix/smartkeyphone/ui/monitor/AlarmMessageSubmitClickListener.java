/*
 * Forwards every click on the view it is attached to into the alarm message fragment's
 * onRightClick with the clicked view; instances come only from create, which wraps the given
 * fragment.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

final class AlarmMessageSubmitClickListener implements View.OnClickListener {
  private final AlarmMessageFragment owner;

  private AlarmMessageSubmitClickListener(AlarmMessageFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(AlarmMessageFragment owner) {
    return new AlarmMessageSubmitClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.onRightClick(view);
  }
}
