/*
 * A Runnable that calls GroupBlacklistFragment.showRemoveFailed when run, so the call can be
 * posted or scheduled as a task.
 */
package com.hyphenate.chatui.ui;

final class GroupBlacklistReloadTask implements Runnable {
    private final GroupBlacklistFragment fragment;

    private GroupBlacklistReloadTask(GroupBlacklistFragment groupBlacklistFragment) {
        this.fragment = groupBlacklistFragment;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(GroupBlacklistFragment groupBlacklistFragment) {
        return new GroupBlacklistReloadTask(groupBlacklistFragment);
    }

    @Override
    public void run() {
        fragment.showRemoveFailed();
    }
}
