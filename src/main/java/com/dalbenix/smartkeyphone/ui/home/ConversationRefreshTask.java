/*
 * Runnable that calls refreshMode on the ConversationFragment it captured, so the refresh can be
 * handed around and run later as a task.
 */
package com.dalbenix.smartkeyphone.ui.home;

final class ConversationRefreshTask implements Runnable {

    private final ConversationFragment fragment;

    private ConversationRefreshTask(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ConversationFragment fragment) {
        return new ConversationRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.refreshMode();
    }
}
