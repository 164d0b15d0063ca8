/*
 * Forwards every click on the view it is attached to into the device manage fragment's onBackClick
 * with the clicked view; create is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

final class DeviceManageClickListener implements View.OnClickListener {
  private final DeviceManageFragment owner;

  private DeviceManageClickListener(DeviceManageFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(DeviceManageFragment owner) {
    return new DeviceManageClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.onBackClick(view);
  }
}
