/*
 * Captures a city list and a hot-city list at create time, and when run passes both to
 * SwitchCityFragment.onCityDataLoaded in that order.
 */
package com.dalbenix.smartkeyphone.ui.community;

import java.util.List;

final class SwitchCityDataRunnable implements Runnable {
  private final SwitchCityFragment fragment;

  /**
   * Raw List, so the element type is not checked here and reaches onCityDataLoaded as given.
   */
  private final List cityList;

  private final List hotCityList;

  private SwitchCityDataRunnable(SwitchCityFragment fragment, List cityList, List hotCityList) {
    this.fragment = fragment;
    this.cityList = cityList;
    this.hotCityList = hotCityList;
  }

  @Override public void run() {
    fragment.onCityDataLoaded(cityList, hotCityList);
  }

  public static Runnable create(SwitchCityFragment fragment, List cityList, List hotCityList) {
    return new SwitchCityDataRunnable(fragment, cityList, hotCityList);
  }
}
