package com.dalbenix.smartkeyphone.ui.neighbor;

/**
 * Calls hideSoftKeyboard on the fragment when run.
 */
final class TopicLoadRunnable implements Runnable {
  private final NeighborTopicFragment fragment;

  private TopicLoadRunnable(final NeighborTopicFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(final NeighborTopicFragment fragment) {
    return new TopicLoadRunnable(fragment);
  }

  @Override public void run() {
    fragment.hideSoftKeyboard();
  }
}
