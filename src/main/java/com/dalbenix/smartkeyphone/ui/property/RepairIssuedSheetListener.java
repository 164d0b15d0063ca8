/*
 * Routes a row tap in an action-sheet dialog to the repair-issue fragment's onAlbumChosen. The
 * tapped row index is passed on unchanged, so the fragment alone decides what each index means.
 */
package com.dalbenix.smartkeyphone.ui.property;

import com.renvafen.widget.ActionSheetDialog;

final class RepairIssuedSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final RepairIssuedFragment fragment;

    private RepairIssuedSheetListener(RepairIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(RepairIssuedFragment fragment) {
        return new RepairIssuedSheetListener(fragment);
    }

    @Override
    public void onClick(int which) {
        fragment.onAlbumChosen(which);
    }
}
