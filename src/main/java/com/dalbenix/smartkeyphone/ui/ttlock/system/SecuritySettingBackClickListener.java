/*
 * Turns a click on the security screen's title-bar left area into
 * SecuritySettingFragment.onBackClick, which pops that fragment; the clicked view is passed but
 * not used.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import android.view.View;

final class SecuritySettingBackClickListener implements View.OnClickListener {
  private final SecuritySettingFragment fragment;

  private SecuritySettingBackClickListener(SecuritySettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SecuritySettingFragment fragment) {
    return new SecuritySettingBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
