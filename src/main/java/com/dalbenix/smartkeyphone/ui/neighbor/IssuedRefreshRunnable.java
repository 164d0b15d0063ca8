package com.dalbenix.smartkeyphone.ui.neighbor;

final class IssuedRefreshRunnable implements Runnable {
  private final NeighborIssuedFragment fragment;

  private IssuedRefreshRunnable(final NeighborIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(final NeighborIssuedFragment fragment) {
    return new IssuedRefreshRunnable(fragment);
  }

  /**
   * Calls refreshPictureList on whichever thread runs this runnable.
   */
  @Override public void run() {
    fragment.refreshPictureList();
  }
}
