package com.dalbenix.smartkeyphone.ui.monitor;

/**
 * When run, it calls onPlayReady on the given MonitorLiveFragment.PlayEventListener.
 */
final class MonitorLiveStopRunnable implements Runnable {
  private final MonitorLiveFragment.PlayEventListener owner;

  private MonitorLiveStopRunnable(MonitorLiveFragment.PlayEventListener owner) {
    this.owner = owner;
  }

  public static Runnable create(MonitorLiveFragment.PlayEventListener owner) {
    return new MonitorLiveStopRunnable(owner);
  }

  @Override public void run() {
    owner.onPlayReady();
  }
}
