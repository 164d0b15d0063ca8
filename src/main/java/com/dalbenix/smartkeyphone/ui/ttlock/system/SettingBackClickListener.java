/*
 * Turns a click on the settings title-bar left area into SettingFragment.onBackClick, which pops
 * that fragment; the clicked view is passed but not used.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import android.view.View;

final class SettingBackClickListener implements View.OnClickListener {
  private final SettingFragment fragment;

  private SettingBackClickListener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingFragment fragment) {
    return new SettingBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
