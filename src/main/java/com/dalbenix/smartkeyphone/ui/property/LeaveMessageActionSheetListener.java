/*
 * Routes a tap on an action sheet item to the leave-message fragment's camera handling, passing
 * the tapped item's index through as which.
 */
package com.dalbenix.smartkeyphone.ui.property;

import com.renvafen.widget.ActionSheetDialog;

final class LeaveMessageActionSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final LeaveMessageFragment fragment;

    private LeaveMessageActionSheetListener(LeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(LeaveMessageFragment fragment) {
        return new LeaveMessageActionSheetListener(fragment);
    }

    @Override
    public void onClick(int which) {
        // The index is not checked here; the fragment decides what each position means.
        fragment.onCameraSelected(which);
    }
}
