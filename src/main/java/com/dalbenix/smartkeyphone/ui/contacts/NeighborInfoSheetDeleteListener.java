package com.dalbenix.smartkeyphone.ui.contacts;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Sheet item callback. The chosen item index goes unchanged to dialUserPhone, which decides what
 * it means.
 */
final class NeighborInfoSheetDeleteListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final NeighborInfoFragment fragment;

    private NeighborInfoSheetDeleteListener(NeighborInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(NeighborInfoFragment fragment) {
        return new NeighborInfoSheetDeleteListener(fragment);
    }

    @Override
    public void onClick(int which) {
        fragment.dialUserPhone(which);
    }
}
