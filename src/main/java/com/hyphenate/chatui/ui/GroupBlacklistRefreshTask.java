/*
 * A Runnable that calls GroupBlacklistFragment.loadBlockedUsers when run, so the load can be
 * posted or scheduled as a task.
 */
package com.hyphenate.chatui.ui;

final class GroupBlacklistRefreshTask implements Runnable {
    private final GroupBlacklistFragment fragment;

    private GroupBlacklistRefreshTask(GroupBlacklistFragment groupBlacklistFragment) {
        this.fragment = groupBlacklistFragment;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(GroupBlacklistFragment groupBlacklistFragment) {
        return new GroupBlacklistRefreshTask(groupBlacklistFragment);
    }

    @Override
    public void run() {
        fragment.loadBlockedUsers();
    }
}
