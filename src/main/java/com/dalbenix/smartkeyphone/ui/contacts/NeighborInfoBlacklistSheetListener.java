package com.dalbenix.smartkeyphone.ui.contacts;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Sheet item callback. The chosen item index goes unchanged to addUserToBlacklist, which decides what
 * it means.
 */
final class NeighborInfoBlacklistSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final NeighborInfoFragment fragment;

    private NeighborInfoBlacklistSheetListener(NeighborInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(NeighborInfoFragment fragment) {
        return new NeighborInfoBlacklistSheetListener(fragment);
    }

    @Override
    public void onClick(int which) {
        fragment.addUserToBlacklist(which);
    }
}
