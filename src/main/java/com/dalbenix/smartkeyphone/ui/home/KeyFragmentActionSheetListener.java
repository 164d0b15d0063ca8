/*
 * Passes the index of the tapped action sheet item straight to openCamera on the KeyFragment given
 * at creation.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.renvafen.widget.ActionSheetDialog;

final class KeyFragmentActionSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final KeyFragment keyFragment;

    private KeyFragmentActionSheetListener(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override 
    public void onClick(int i) {
        // The index goes on unchanged; what each position means is decided inside openCamera.
        this.keyFragment.openCamera(i);
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(KeyFragment keyFragment) {
        return new KeyFragmentActionSheetListener(keyFragment);
    }
}
