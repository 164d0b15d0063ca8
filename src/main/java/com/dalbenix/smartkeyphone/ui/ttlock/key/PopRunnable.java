/*
 * Runnable that, when run, calls pop() on the KeyDetailsFragment it was created for, letting that
 * pop be passed wherever a Runnable is accepted.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

final class PopRunnable implements Runnable {
  private final KeyDetailsFragment fragment;

  private PopRunnable(KeyDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.pop();
  }

  public static Runnable create(KeyDetailsFragment fragment) {
    return new PopRunnable(fragment);
  }
}
