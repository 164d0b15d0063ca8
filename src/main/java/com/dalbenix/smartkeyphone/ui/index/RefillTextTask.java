package com.dalbenix.smartkeyphone.ui.index;

/**
 * Runnable that calls onTextChanged on PhoneRefillFragment$2 with the text captured at creation.
 */
final class RefillTextTask implements Runnable {
    private final PhoneRefillFragment$2 owner;
    private final CharSequence text;

    private RefillTextTask(final PhoneRefillFragment$2 owner, final CharSequence text) {
        this.owner = owner;
        this.text = text;
    }

    public static Runnable create(final PhoneRefillFragment$2 owner, final CharSequence text) {
        return new RefillTextTask(owner, text);
    }

    @Override
    public void run() {
        owner.onTextChanged(text);
    }
}
