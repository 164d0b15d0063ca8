/*
 * Runnable that, when run, calls leaveIfCurrentGroup on the stored GroupChangeListener with text
 * fixed at create time, so whoever runs the task can defer the call.
 */
package com.hyphenate.chatui.ui;

final class BaseChatStartTask implements Runnable {

    private final BaseChatFragment.GroupChangeListener outer;
    private final String text;

    private BaseChatStartTask(BaseChatFragment.GroupChangeListener outer,
            String text) {
        this.outer = outer;
        this.text = text;
    }

    public static Runnable create(BaseChatFragment.GroupChangeListener outer,
            String text) {
        return new BaseChatStartTask(outer, text);
    }

    @Override
    public void run() {
        outer.leaveIfCurrentGroup(text);
    }
}
