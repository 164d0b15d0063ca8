/*
 * Forwards every click on the view it is attached to into the playback fragment's onBackClick with
 * the clicked view; create is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

final class MonitorBackClickListener implements View.OnClickListener {
  private final MonitorBackFragment owner;

  private MonitorBackClickListener(MonitorBackFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(MonitorBackFragment owner) {
    return new MonitorBackClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.onBackClick(view);
  }
}
