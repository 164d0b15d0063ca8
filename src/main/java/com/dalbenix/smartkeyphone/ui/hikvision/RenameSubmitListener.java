/*
 * Forwards each click to the group rename fragment's onSaveClick, passing an EditText bound at
 * creation together with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;
import android.widget.EditText;

final class RenameSubmitListener implements View.OnClickListener {
    private final EZGroupRenameFragment fragment;
    /**
     * Bound once at creation, so every onSaveClick call receives this same EditText instance.
     */
    private final EditText text;

    private RenameSubmitListener(EZGroupRenameFragment fragment, EditText text) {
        this.fragment = fragment;
        this.text = text;
    }
    
    public static View.OnClickListener create(EZGroupRenameFragment fragment, EditText text) {
        return new RenameSubmitListener(fragment, text);
    }

    @Override
    public void onClick(View view) {
        fragment.onSaveClick(text, view);
    }
}
