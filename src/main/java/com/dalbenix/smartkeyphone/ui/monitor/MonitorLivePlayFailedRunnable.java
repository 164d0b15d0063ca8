/*
 * Wraps the failure callback as a Runnable for code that takes one. The listener stays strongly
 * referenced until the runnable is dropped; instances come only from create().
 */
package com.dalbenix.smartkeyphone.ui.monitor;

/**
 * When run, it calls onPlayFailed on the given MonitorLiveFragment.PlayEventListener.
 */
final class MonitorLivePlayFailedRunnable implements Runnable {
  private final MonitorLiveFragment.PlayEventListener owner;

  private MonitorLivePlayFailedRunnable(MonitorLiveFragment.PlayEventListener owner) {
    this.owner = owner;
  }

  public static Runnable create(MonitorLiveFragment.PlayEventListener owner) {
    return new MonitorLivePlayFailedRunnable(owner);
  }

  @Override public void run() {
    owner.onPlayFailed();
  }
}
