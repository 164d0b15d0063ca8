/*
 * Action-sheet item listener that passes the tapped item's position to the update-gate-avatar
 * fragment's openAlbum. The position is passed as is, so the fragment decides what it means.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.renvafen.widget.ActionSheetDialog;

final class UpdateGateAvatarAlbumSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final UpdateGateAvatarFragment fragment;

    private UpdateGateAvatarAlbumSheetListener(UpdateGateAvatarFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(UpdateGateAvatarFragment fragment) {
        return new UpdateGateAvatarAlbumSheetListener(fragment);
    }

    @Override
    public void onClick(int position) {
        fragment.openAlbum(position);
    }
}
