/*
 * Wraps NeighborTopicFragment.animateHideUpdateTip in a Runnable so hiding the update tip can be
 * scheduled or posted later.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

final class TopicRefreshRunnable implements Runnable {
  private final NeighborTopicFragment fragment;

  private TopicRefreshRunnable(final NeighborTopicFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(final NeighborTopicFragment fragment) {
    return new TopicRefreshRunnable(fragment);
  }

  @Override public void run() {
    fragment.animateHideUpdateTip();
  }
}
