/*
 * Turns a tap on an ActionSheetDialog item into NeighborInfoFragment.onVoiceCallClick. The sheet's
 * item index is passed through unchanged for the fragment to interpret.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.renvafen.widget.ActionSheetDialog;

final class NeighborInfoVoiceCallSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final NeighborInfoFragment fragment;

    private NeighborInfoVoiceCallSheetListener(NeighborInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(NeighborInfoFragment fragment) {
        return new NeighborInfoVoiceCallSheetListener(fragment);
    }

    @Override
    public void onClick(int which) {
        fragment.onVoiceCallClick(which);
    }
}
