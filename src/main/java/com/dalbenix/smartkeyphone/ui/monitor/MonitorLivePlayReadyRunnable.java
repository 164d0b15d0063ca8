/*
 * Wraps the ready callback as a Runnable for code that takes one. The listener stays strongly
 * referenced until the runnable is dropped; instances come only from create().
 */
package com.dalbenix.smartkeyphone.ui.monitor;

/**
 * When run, it calls onPlayReady on the given MonitorLiveFragment.PlayEventListener.
 */
final class MonitorLivePlayReadyRunnable implements Runnable {
  private final MonitorLiveFragment.PlayEventListener owner;

  private MonitorLivePlayReadyRunnable(MonitorLiveFragment.PlayEventListener owner) {
    this.owner = owner;
  }

  public static Runnable create(MonitorLiveFragment.PlayEventListener owner) {
    return new MonitorLivePlayReadyRunnable(owner);
  }

  @Override public void run() {
    owner.onPlayReady();
  }
}
