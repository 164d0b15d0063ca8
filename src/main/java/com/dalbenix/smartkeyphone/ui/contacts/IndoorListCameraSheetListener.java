/*
 * Turns a tap on an ActionSheetDialog item into IndoorListFragment.onTakePhotoChosen. The sheet's
 * item index is forwarded unchanged, and the fragment interprets it.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.renvafen.widget.ActionSheetDialog;

final class IndoorListCameraSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final IndoorListFragment fragment;

    private IndoorListCameraSheetListener(IndoorListFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(IndoorListFragment fragment) {
        return new IndoorListCameraSheetListener(fragment);
    }

    @Override
    public void onClick(int which) {
        fragment.onTakePhotoChosen(which);
    }
}
