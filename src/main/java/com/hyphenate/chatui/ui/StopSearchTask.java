/*
 * A Runnable that calls ChatMsgSearchFragment.searchMessages when run, so the search can be posted
 * or scheduled as a task.
 */
package com.hyphenate.chatui.ui;

final class StopSearchTask implements Runnable {
    private final ChatMsgSearchFragment fragment;

    private StopSearchTask(ChatMsgSearchFragment chatMsgSearchFragment) {
        this.fragment = chatMsgSearchFragment;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(ChatMsgSearchFragment chatMsgSearchFragment) {
        return new StopSearchTask(chatMsgSearchFragment);
    }

    @Override
    public void run() {
        fragment.searchMessages();
    }
}
