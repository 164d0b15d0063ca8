/*
 * Action sheet item listener for one PersonFragment that forwards every tapped position to
 * callServicePhone; the factory is the only way to build it.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.renvafen.widget.ActionSheetDialog;

final class PersonSheetSelectListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final PersonFragment fragment;

    private PersonSheetSelectListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(PersonFragment fragment) {
        return new PersonSheetSelectListener(fragment);
    }

    @Override
    public void onClick(int position) {
        fragment.callServicePhone(position);
    }
}
