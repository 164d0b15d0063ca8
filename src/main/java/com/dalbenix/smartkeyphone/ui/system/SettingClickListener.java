package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * Forwards each click and its view to target.popBack; built only through create.
 */
final class SettingClickListener implements View.OnClickListener {
  private final SettingFragment target;

  private SettingClickListener(SettingFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.popBack(view);
  }

  public static View.OnClickListener create(SettingFragment target) {
    return new SettingClickListener(target);
  }
}
