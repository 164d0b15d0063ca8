/*
 * A Runnable that calls ChatMsgSearchFragment.showResults when run, so the call can be posted or
 * scheduled as a task.
 */
package com.hyphenate.chatui.ui;

final class StartSearchTask implements Runnable {
    private final ChatMsgSearchFragment fragment;

    private StartSearchTask(ChatMsgSearchFragment chatMsgSearchFragment) {
        this.fragment = chatMsgSearchFragment;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(ChatMsgSearchFragment chatMsgSearchFragment) {
        return new StartSearchTask(chatMsgSearchFragment);
    }

    @Override
    public void run() {
        fragment.showResults();
    }
}
