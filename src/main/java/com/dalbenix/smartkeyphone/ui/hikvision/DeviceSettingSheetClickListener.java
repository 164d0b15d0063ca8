/*
 * Action-sheet listener that passes the selected item index to the settings fragment's
 * deleteDevice.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import com.renvafen.widget.ActionSheetDialog;

final class DeviceSettingSheetClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final EZDeviceSettingFragment fragment;

    private DeviceSettingSheetClickListener(final EZDeviceSettingFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(final EZDeviceSettingFragment fragment) {
        return new DeviceSettingSheetClickListener(fragment);
    }

    @Override
    public void onClick(final int which) {
        // No index is filtered here, so every sheet item leads to deleteDevice with its own index.
        fragment.deleteDevice(which);
    }
}
