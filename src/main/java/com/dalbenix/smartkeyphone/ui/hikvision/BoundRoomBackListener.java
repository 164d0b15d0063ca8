package com.dalbenix.smartkeyphone.ui.hikvision;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Action-sheet item handler that passes the chosen item index, unchanged, to the device-info
 * fragment's openCamera.
 */
final class BoundRoomBackListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final EZDeviceInfoFragment fragment;

    private BoundRoomBackListener(final EZDeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(final EZDeviceInfoFragment fragment) {
        return new BoundRoomBackListener(fragment);
    }

    @Override
    public void onClick(final int which) {
        fragment.openCamera(which);
    }
}
