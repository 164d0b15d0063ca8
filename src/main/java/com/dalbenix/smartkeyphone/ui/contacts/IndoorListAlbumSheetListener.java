/*
 * Turns a tap on an ActionSheetDialog item into IndoorListFragment.openAlbum. The sheet's item
 * index is forwarded unchanged, so the fragment decides what each index means.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.renvafen.widget.ActionSheetDialog;

final class IndoorListAlbumSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final IndoorListFragment fragment;

    private IndoorListAlbumSheetListener(IndoorListFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(IndoorListFragment fragment) {
        return new IndoorListAlbumSheetListener(fragment);
    }

    @Override
    public void onClick(int which) {
        fragment.openAlbum(which);
    }
}
