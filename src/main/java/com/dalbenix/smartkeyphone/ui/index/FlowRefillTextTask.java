package com.dalbenix.smartkeyphone.ui.index;

import android.text.TextWatcher;

/**
 * Runnable that calls onTextChanged on the number field's TextWatcher with the text captured at
 * creation.
 */
final class FlowRefillTextTask implements Runnable {
    private final TextWatcher owner;
    private final CharSequence text;

    private FlowRefillTextTask(final TextWatcher owner, final CharSequence text) {
        this.owner = owner;
        this.text = text;
    }

    public static Runnable create(final TextWatcher owner, final CharSequence text) {
        return new FlowRefillTextTask(owner, text);
    }

    @Override
    public void run() {
        owner.onTextChanged(text, 0, 0, text.length());
    }
}
