package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.EditText;

/**
 * Holds the EditText, not an activity, and clears its text on a click.
 */
final class EditTextClickListener implements View.OnClickListener {
    private final EditText text;

    private EditTextClickListener(EditText text) {
        this.text = text;
    }

    public static View.OnClickListener create(EditText text) {
        return new EditTextClickListener(text);
    }

    @Override
    public void onClick(View v) {
        text.getText().clear();
    }
}
