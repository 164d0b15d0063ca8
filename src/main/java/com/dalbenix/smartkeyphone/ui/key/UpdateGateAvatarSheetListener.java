/*
 * Action-sheet item listener that forwards the tapped position to the update-gate-avatar
 * fragment's openCamera. It is the camera counterpart of the album listener and does no checks on
 * the position.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.renvafen.widget.ActionSheetDialog;

final class UpdateGateAvatarSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final UpdateGateAvatarFragment fragment;

    private UpdateGateAvatarSheetListener(UpdateGateAvatarFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(UpdateGateAvatarFragment fragment) {
        return new UpdateGateAvatarSheetListener(fragment);
    }

    @Override
    public void onClick(int position) {
        fragment.openCamera(position);
    }
}
