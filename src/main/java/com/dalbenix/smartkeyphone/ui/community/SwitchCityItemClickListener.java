package com.dalbenix.smartkeyphone.ui.community;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the item-click arguments unchanged to onHotCityItemClick, so header rows arrive with
 * their own positions.
 */
final class SwitchCityItemClickListener implements AdapterView.OnItemClickListener {
  private final SwitchCityFragment fragment;

  private SwitchCityItemClickListener(SwitchCityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView p0, View p1, int p2, long p3) {
    fragment.onHotCityItemClick(p0, p1, p2, p3);
  }

  public static AdapterView.OnItemClickListener create(SwitchCityFragment fragment) {
    return new SwitchCityItemClickListener(fragment);
  }
}
