/*
 * Runnable that, when run, calls closeIfCurrentGroup on the stored GroupChangeListener with text
 * fixed at create time, so whoever runs the task can defer the call.
 */
package com.hyphenate.chatui.ui;

final class BaseChatShowTask implements Runnable {

    private final BaseChatFragment.GroupChangeListener outer;
    private final String text;

    private BaseChatShowTask(BaseChatFragment.GroupChangeListener outer,
            String text) {
        this.outer = outer;
        this.text = text;
    }

    public static Runnable create(BaseChatFragment.GroupChangeListener outer,
            String text) {
        return new BaseChatShowTask(outer, text);
    }

    @Override
    public void run() {
        outer.closeIfCurrentGroup(text);
    }
}
