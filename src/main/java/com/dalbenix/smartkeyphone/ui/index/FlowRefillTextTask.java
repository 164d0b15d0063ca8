package com.dalbenix.smartkeyphone.ui.index;

/**
 * Runnable that calls onTextChanged on PhoneFlowRefillFragment$2 with the text captured at
 * creation.
 */
final class FlowRefillTextTask implements Runnable {
    private final PhoneFlowRefillFragment$2 owner;
    private final CharSequence text;

    private FlowRefillTextTask(final PhoneFlowRefillFragment$2 owner, final CharSequence text) {
        this.owner = owner;
        this.text = text;
    }

    public static Runnable create(final PhoneFlowRefillFragment$2 owner, final CharSequence text) {
        return new FlowRefillTextTask(owner, text);
    }

    @Override
    public void run() {
        owner.onTextChanged(text);
    }
}
