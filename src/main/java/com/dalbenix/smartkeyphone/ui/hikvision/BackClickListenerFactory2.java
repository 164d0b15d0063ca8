package com.dalbenix.smartkeyphone.ui.hikvision;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Action-sheet item handler that passes the chosen item index, unchanged, to the device-info
 * fragment's openAlbum.
 */
final class BackClickListenerFactory2 implements ActionSheetDialog.OnSheetItemClickListener {
    private final EZDeviceInfoFragment fragment;

    private BackClickListenerFactory2(final EZDeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(final EZDeviceInfoFragment fragment) {
        return new BackClickListenerFactory2(fragment);
    }

    @Override
    public void onClick(final int which) {
        fragment.openAlbum(which);
    }
}
