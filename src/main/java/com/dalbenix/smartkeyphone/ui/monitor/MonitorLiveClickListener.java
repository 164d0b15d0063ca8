package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

/**
 * Forwards clicks to MonitorLiveFragment.onBackClick and keeps the fragment referenced.
 */
final class MonitorLiveClickListener implements View.OnClickListener {
  private final MonitorLiveFragment owner;

  private MonitorLiveClickListener(MonitorLiveFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(MonitorLiveFragment owner) {
    return new MonitorLiveClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.onBackClick(view);
  }
}
