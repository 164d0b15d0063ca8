/*
 * Action sheet item listener bound to one PersonFragment; the tapped item's position goes
 * unchanged to confirmLogout.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.renvafen.widget.ActionSheetDialog;

final class PersonSheetConfirmListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final PersonFragment fragment;

    private PersonSheetConfirmListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(PersonFragment fragment) {
        return new PersonSheetConfirmListener(fragment);
    }

    @Override
    public void onClick(int position) {
        // No position filtering happens here, so every tap is forwarded.
        fragment.confirmLogout(position);
    }
}
