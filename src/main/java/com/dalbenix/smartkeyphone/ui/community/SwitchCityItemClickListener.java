/*
 * Adapts AdapterView item clicks to SwitchCityFragment.onHotCityItemClick, passing parent, view,
 * position and id unchanged, so any header offset in position is left for the fragment to handle.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.view.View;
import android.widget.AdapterView;

final class SwitchCityItemClickListener implements AdapterView.OnItemClickListener {
  private final SwitchCityFragment fragment;

  private SwitchCityItemClickListener(SwitchCityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onHotCityItemClick(parent, view, position, id);
  }

  public static AdapterView.OnItemClickListener create(SwitchCityFragment fragment) {
    return new SwitchCityItemClickListener(fragment);
  }
}
