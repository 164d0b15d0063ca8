/*
 * Adapts ListAdapter2 item clicks to SwitchCityFragment.onHistoryItemClick, passing the clicked
 * view and the adapter position unchanged, so the result of create can be set on any ListAdapter2.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class SwitchCityRegionClickListener implements ListAdapter2.OnItemClickListener {
  private final SwitchCityFragment fragment;

  private SwitchCityRegionClickListener(SwitchCityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(View view, int position) {
    fragment.onHistoryItemClick(view, position);
  }

  public static ListAdapter2.OnItemClickListener create(SwitchCityFragment fragment) {
    return new SwitchCityRegionClickListener(fragment);
  }
}
