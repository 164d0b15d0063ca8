/*
 * Calls SwitchCityFragment.setupHistory when run, so the fragment can schedule that call as a
 * Runnable rather than invoke it directly.
 */
package com.dalbenix.smartkeyphone.ui.community;

final class SwitchCityRefreshRunnable implements Runnable {
  private final SwitchCityFragment fragment;

  private SwitchCityRefreshRunnable(SwitchCityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.setupHistory();
  }

  public static Runnable create(SwitchCityFragment fragment) {
    return new SwitchCityRefreshRunnable(fragment);
  }
}
