/*
 * Routes clicks to SystemSettingFragment.clearChatRecords along with the clicked view; the
 * fragment is fixed when create builds the listener and never changes afterwards.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

final class SystemSettingClearChatClickListener implements View.OnClickListener {
  private final SystemSettingFragment target;

  private SystemSettingClearChatClickListener(SystemSettingFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.clearChatRecords(view);
  }

  public static View.OnClickListener create(SystemSettingFragment target) {
    return new SystemSettingClearChatClickListener(target);
  }
}
