package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.EditText;

/**
 * Holds the EditText, not an activity, and passes it with the clicked view to access$9800.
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
        ChatBaiduMapActivity.access$9800(text, v);
    }
}
