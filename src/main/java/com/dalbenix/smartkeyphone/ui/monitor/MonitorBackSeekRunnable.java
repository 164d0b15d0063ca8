/*
 * Runnable that delivers one progress update to a playback event listener: the time in
 * milliseconds and the index are fixed at creation and passed unchanged to updateProgress on each
 * run.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

final class MonitorBackSeekRunnable implements Runnable {
  private final MonitorBackFragment.PlayEventListener owner;

  /**
   * Kept final so a run that executes later still reports the values from when it was created.
   */
  private final long timeMillis;

  private final int index;

  private MonitorBackSeekRunnable(MonitorBackFragment.PlayEventListener owner, long timeMillis,
      int index) {
    this.owner = owner;
    this.timeMillis = timeMillis;
    this.index = index;
  }

  public static Runnable create(MonitorBackFragment.PlayEventListener owner, long timeMillis,
      int index) {
    return new MonitorBackSeekRunnable(owner, timeMillis, index);
  }

  @Override public void run() {
    owner.updateProgress(timeMillis, index);
  }
}
