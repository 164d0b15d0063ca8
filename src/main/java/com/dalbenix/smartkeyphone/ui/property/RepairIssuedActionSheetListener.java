/*
 * Routes a tap on an action sheet item to the repair-issuing fragment's camera handling, passing
 * the tapped item's index through as which.
 */
package com.dalbenix.smartkeyphone.ui.property;

import com.renvafen.widget.ActionSheetDialog;

final class RepairIssuedActionSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final RepairIssuedFragment fragment;

    private RepairIssuedActionSheetListener(RepairIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(RepairIssuedFragment fragment) {
        return new RepairIssuedActionSheetListener(fragment);
    }

    @Override
    public void onClick(int which) {
        // The index is not checked here; the fragment decides what each position means.
        fragment.onCameraChosen(which);
    }
}
