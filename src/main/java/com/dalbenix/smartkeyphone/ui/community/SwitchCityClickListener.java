/*
 * Forwards a view click to SwitchCityFragment.onBackClick, so the fragment's back action can be
 * attached as an ordinary listener object made by the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.view.View;

final class SwitchCityClickListener implements View.OnClickListener {
  private final SwitchCityFragment fragment;

  private SwitchCityClickListener(SwitchCityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }

  public static View.OnClickListener create(SwitchCityFragment fragment) {
    return new SwitchCityClickListener(fragment);
  }
}
