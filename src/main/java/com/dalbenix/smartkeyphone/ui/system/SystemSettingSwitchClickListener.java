/*
 * Each click calls SystemSettingFragment.goBack with the clicked view; create captures the
 * fragment once, and the listener keeps it for its whole life.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

final class SystemSettingSwitchClickListener implements View.OnClickListener {
  private final SystemSettingFragment target;

  private SystemSettingSwitchClickListener(SystemSettingFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.goBack(view);
  }

  public static View.OnClickListener create(SystemSettingFragment target) {
    return new SystemSettingSwitchClickListener(target);
  }
}
