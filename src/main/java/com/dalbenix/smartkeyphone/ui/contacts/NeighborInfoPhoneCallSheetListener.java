/*
 * Turns a tap on an ActionSheetDialog item into NeighborInfoFragment.onNormalCallClick. The
 * sheet's item index is passed through unchanged for the fragment to interpret.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.renvafen.widget.ActionSheetDialog;

final class NeighborInfoPhoneCallSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final NeighborInfoFragment fragment;

    private NeighborInfoPhoneCallSheetListener(NeighborInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(NeighborInfoFragment fragment) {
        return new NeighborInfoPhoneCallSheetListener(fragment);
    }

    @Override
    public void onClick(int which) {
        fragment.onNormalCallClick(which);
    }
}
