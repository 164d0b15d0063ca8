/*
 * Click listener for the device rename screen that passes each click, with its view, to
 * onBackClick; instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class RenameBackClickListener implements View.OnClickListener {
    private final EZDeviceRenameFragment fragment;

    private RenameBackClickListener(final EZDeviceRenameFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZDeviceRenameFragment fragment) {
        return new RenameBackClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onBackClick(view);
    }
}
