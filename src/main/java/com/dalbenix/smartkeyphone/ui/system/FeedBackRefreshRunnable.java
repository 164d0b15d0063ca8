/*
 * Wraps FeedBackFragment.notifyPhotoChanged in a Runnable so the refresh can be handed to code
 * that runs tasks later.
 */
package com.dalbenix.smartkeyphone.ui.system;

final class FeedBackRefreshRunnable implements Runnable {
  private final FeedBackFragment target;

  private FeedBackRefreshRunnable(FeedBackFragment target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.notifyPhotoChanged();
  }

  public static Runnable create(FeedBackFragment target) {
    return new FeedBackRefreshRunnable(target);
  }
}
