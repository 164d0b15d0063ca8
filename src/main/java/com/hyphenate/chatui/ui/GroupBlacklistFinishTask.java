/*
 * A Runnable that calls GroupBlacklistFragment.showEmptyData when run, so the call can be handed
 * to anything that executes a Runnable.
 */
package com.hyphenate.chatui.ui;

final class GroupBlacklistFinishTask implements Runnable {
    private final GroupBlacklistFragment fragment;

    private GroupBlacklistFinishTask(GroupBlacklistFragment groupBlacklistFragment) {
        this.fragment = groupBlacklistFragment;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(GroupBlacklistFragment groupBlacklistFragment) {
        return new GroupBlacklistFinishTask(groupBlacklistFragment);
    }

    @Override
    public void run() {
        fragment.showEmptyData();
    }
}
