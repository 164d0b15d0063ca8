package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

/**
 * Forwards clicks to MonitorHomeFragment.onBackClick and keeps the fragment referenced.
 */
final class MonitorHomeClickListener implements View.OnClickListener {
  private final MonitorHomeFragment owner;

  private MonitorHomeClickListener(MonitorHomeFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(MonitorHomeFragment owner) {
    return new MonitorHomeClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.onBackClick(view);
  }
}
