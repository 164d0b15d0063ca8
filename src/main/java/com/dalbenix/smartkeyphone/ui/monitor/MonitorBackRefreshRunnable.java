/*
 * Runnable that calls onPlayStarted on the given playback event listener when run; it holds no
 * other state, so each run repeats exactly that one call.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

final class MonitorBackRefreshRunnable implements Runnable {
  private final MonitorBackFragment.PlayEventListener owner;

  private MonitorBackRefreshRunnable(MonitorBackFragment.PlayEventListener owner) {
    this.owner = owner;
  }

  public static Runnable create(MonitorBackFragment.PlayEventListener owner) {
    return new MonitorBackRefreshRunnable(owner);
  }

  @Override public void run() {
    owner.onPlayStarted();
  }
}
