/*
 * Holds one SettingFragment for its whole life and ignores the clicked view, so a single instance
 * can be attached to several views that should all trigger the same call.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * Forwards each click to target.pop; built only through create.
 */
final class SettingClickListener implements View.OnClickListener {
  private final SettingFragment target;

  private SettingClickListener(SettingFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.pop();
  }

  public static View.OnClickListener create(SettingFragment target) {
    return new SettingClickListener(target);
  }
}
