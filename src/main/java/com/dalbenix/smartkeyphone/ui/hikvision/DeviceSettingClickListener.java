/*
 * Click listener that sends each click, with the clicked view, to the settings fragment's
 * onBackClick; instances come only from the static create method.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class DeviceSettingClickListener implements View.OnClickListener {
    private final EZDeviceSettingFragment fragment;

    private DeviceSettingClickListener(final EZDeviceSettingFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZDeviceSettingFragment fragment) {
        return new DeviceSettingClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onBackClick(view);
    }
}
