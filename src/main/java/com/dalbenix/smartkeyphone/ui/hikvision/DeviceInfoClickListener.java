/*
 * Click listener that forwards each click, with the clicked view, to onBackClick of the
 * EZDeviceInfoFragment captured when create was called.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class DeviceInfoClickListener implements View.OnClickListener {
  private final EZDeviceInfoFragment fragment;

  private DeviceInfoClickListener(EZDeviceInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(EZDeviceInfoFragment fragment) {
    return new DeviceInfoClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    this.fragment.onBackClick(view);
  }
}
