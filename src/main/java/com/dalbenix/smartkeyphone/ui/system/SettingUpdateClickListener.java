/*
 * Binds a particular checkAppUpdate value to a click: each click passes that captured update and
 * the clicked view to SettingFragment.startAppDownload, so create builds one listener per update.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.checkAppUpdate;

final class SettingUpdateClickListener implements View.OnClickListener {
  private final SettingFragment target;

  private final checkAppUpdate update;

  private SettingUpdateClickListener(SettingFragment target, checkAppUpdate update) {
    this.target = target;
    this.update = update;
  }

  @Override
  public void onClick(View view) {
    target.startAppDownload(update, view);
  }

  public static View.OnClickListener create(SettingFragment target, checkAppUpdate update) {
    return new SettingUpdateClickListener(target, update);
  }
}
