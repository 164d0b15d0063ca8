/*
 * Runnable that calls onPlayFailed on the given playback event listener when run; it holds no
 * other state, so each run repeats exactly that one call.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

final class MonitorBackFetchRunnable implements Runnable {
  private final MonitorBackFragment.PlayEventListener owner;

  private MonitorBackFetchRunnable(MonitorBackFragment.PlayEventListener owner) {
    this.owner = owner;
  }

  public static Runnable create(MonitorBackFragment.PlayEventListener owner) {
    return new MonitorBackFetchRunnable(owner);
  }

  @Override public void run() {
    owner.onPlayFailed();
  }
}
