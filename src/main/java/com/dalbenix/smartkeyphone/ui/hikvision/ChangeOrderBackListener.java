package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Click handler that passes every click, with the clicked view, to the rename fragment's
 * onSaveClick.
 */
final class ChangeOrderBackListener implements View.OnClickListener {
    private final EZDeviceRenameFragment fragment;

    private ChangeOrderBackListener(final EZDeviceRenameFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZDeviceRenameFragment fragment) {
        return new ChangeOrderBackListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onSaveClick(view);
    }
}
