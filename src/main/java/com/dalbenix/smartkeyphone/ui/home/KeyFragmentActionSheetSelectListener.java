/*
 * Passes the index of the tapped action sheet item straight to openAlbum on the KeyFragment held
 * since creation.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.renvafen.widget.ActionSheetDialog;

final class KeyFragmentActionSheetSelectListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final KeyFragment keyFragment;

    private KeyFragmentActionSheetSelectListener(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override // com.renvafen.widget.ActionSheetDialog.OnSheetItemClickListener
    public void onClick(int i) {
        // No mapping happens here; the raw item index is forwarded and openAlbum decides what each
        // position means.
        this.keyFragment.openAlbum(i);
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(KeyFragment keyFragment) {
        return new KeyFragmentActionSheetSelectListener(keyFragment);
    }
}
