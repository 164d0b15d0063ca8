/*
 * Action-sheet listener that hands the chosen item index to EZDeviceInfoFragment.openAlbum and
 * holds no state beyond that fragment.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import com.renvafen.widget.ActionSheetDialog;

final class DeviceInfoAlbumSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final EZDeviceInfoFragment fragment;

    private DeviceInfoAlbumSheetListener(final EZDeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(final EZDeviceInfoFragment fragment) {
        return new DeviceInfoAlbumSheetListener(fragment);
    }

    @Override
    public void onClick(final int which) {
        // The index arrives unchanged, and the fragment decides what each value means.
        fragment.openAlbum(which);
    }
}
