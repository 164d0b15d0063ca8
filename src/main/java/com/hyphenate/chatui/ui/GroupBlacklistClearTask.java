/*
 * A Runnable that calls GroupBlacklistFragment.showContent when run, so the call can be posted or
 * scheduled as a task.
 */
package com.hyphenate.chatui.ui;

final class GroupBlacklistClearTask implements Runnable {
    private final GroupBlacklistFragment fragment;

    private GroupBlacklistClearTask(GroupBlacklistFragment groupBlacklistFragment) {
        this.fragment = groupBlacklistFragment;
    }

    /**
     * Each call returns a new task bound to the given fragment.
     */
    public static Runnable create(GroupBlacklistFragment groupBlacklistFragment) {
        return new GroupBlacklistClearTask(groupBlacklistFragment);
    }

    @Override
    public void run() {
        fragment.showContent();
    }
}
