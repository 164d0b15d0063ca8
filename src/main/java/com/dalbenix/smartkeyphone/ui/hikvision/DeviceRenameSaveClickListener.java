/*
 * Click listener that routes every click, with its view, to the rename fragment's onSaveClick;
 * because the constructor is private, instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class DeviceRenameSaveClickListener implements View.OnClickListener {
    private final EZDeviceRenameFragment fragment;

    private DeviceRenameSaveClickListener(final EZDeviceRenameFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZDeviceRenameFragment fragment) {
        return new DeviceRenameSaveClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onSaveClick(view);
    }
}
