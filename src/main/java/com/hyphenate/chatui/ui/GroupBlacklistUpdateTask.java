/*
 * A Runnable that calls GroupBlacklistFragment.showLoadError when run, so the call can be posted
 * or scheduled as a task.
 */
package com.hyphenate.chatui.ui;

final class GroupBlacklistUpdateTask implements Runnable {
    private final GroupBlacklistFragment fragment;

    private GroupBlacklistUpdateTask(GroupBlacklistFragment groupBlacklistFragment) {
        this.fragment = groupBlacklistFragment;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(GroupBlacklistFragment groupBlacklistFragment) {
        return new GroupBlacklistUpdateTask(groupBlacklistFragment);
    }

    @Override
    public void run() {
        fragment.showLoadError();
    }
}
