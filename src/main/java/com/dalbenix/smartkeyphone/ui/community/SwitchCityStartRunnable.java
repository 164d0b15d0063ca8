/*
 * Calls SwitchCityFragment.loadCityData when run, so the start of city loading can be scheduled as
 * a Runnable instead of being called in place.
 */
package com.dalbenix.smartkeyphone.ui.community;

final class SwitchCityStartRunnable implements Runnable {
  private final SwitchCityFragment fragment;

  private SwitchCityStartRunnable(SwitchCityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.loadCityData();
  }

  public static Runnable create(SwitchCityFragment fragment) {
    return new SwitchCityStartRunnable(fragment);
  }
}
