package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;
import android.widget.EditText;

/**
 * Binds the EditText at creation, so the save handler reads that field rather than the clicked
 * view.
 */
final class RenameSubmitListener implements View.OnClickListener {
    private final EZGroupRenameFragment fragment;
    private final EditText text;

    private RenameSubmitListener(EZGroupRenameFragment p0, EditText p1) {
        this.fragment = p0;
        this.text = p1;
    }
    
    public static View.OnClickListener create(EZGroupRenameFragment p0, EditText p1) {
        return new RenameSubmitListener(p0, p1);
    }

    @Override
    public void onClick(View p0) {
        fragment.onSaveClick(text, p0);
    }
}
