/*
 * Implements ForwardMessageDialog.InputCallback by passing the dialog's input text to
 * ForwardMessageActivity.setLeaveMessage.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chatui.widget.ForwardMessageDialog;

final class ForwardSelectionListener implements ForwardMessageDialog.InputCallback {
    private final ForwardMessageActivity activity;

    private ForwardSelectionListener(ForwardMessageActivity forwardMessageActivity) {
        this.activity = forwardMessageActivity;
    }

    public static ForwardMessageDialog.InputCallback create(ForwardMessageActivity forwardMessageActivity) {
        return new ForwardSelectionListener(forwardMessageActivity);
    }

    @Override
    public void onInput(String str) {
        // The string reaches the activity unchanged, with no trimming or empty check here.
        activity.setLeaveMessage(str);
    }
}
