/*
 * Defers hiding the soft keyboard as a Runnable and holds a strong reference to the fragment until
 * it is dropped. Instances come only from create().
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

/**
 * Calls hideSoftKeyboard on the fragment when run.
 */
final class TopicHideKeyboardRunnable implements Runnable {
  private final NeighborTopicFragment fragment;

  private TopicHideKeyboardRunnable(final NeighborTopicFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(final NeighborTopicFragment fragment) {
    return new TopicHideKeyboardRunnable(fragment);
  }

  @Override public void run() {
    fragment.hideSoftKeyboard();
  }
}
