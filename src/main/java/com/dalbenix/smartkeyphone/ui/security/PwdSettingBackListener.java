/*
 * Forwards a click to PwdSettingFragment's back handler; the private constructor means instances
 * come only from the static factory.
 */
package com.dalbenix.smartkeyphone.ui.security;

import android.view.View;

final class PwdSettingBackListener implements View.OnClickListener {
  private final PwdSettingFragment fragment;

  private PwdSettingBackListener(PwdSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }

  /**
   * Gives callers the listener as a plain OnClickListener while the constructor stays private.
   */
  public static View.OnClickListener create(PwdSettingFragment fragment) {
    return new PwdSettingBackListener(fragment);
  }
}
