/*
 * A Runnable that calls GroupDetailsFragment.unblockMessageApi when run, so the call can be posted
 * or scheduled as a task.
 */
package com.hyphenate.chatui.ui;

final class GroupDetailsRefreshTask implements Runnable {
    private final GroupDetailsFragment fragment;

    private GroupDetailsRefreshTask(GroupDetailsFragment groupDetailsFragment) {
        this.fragment = groupDetailsFragment;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(GroupDetailsFragment groupDetailsFragment) {
        return new GroupDetailsRefreshTask(groupDetailsFragment);
    }

    @Override
    public void run() {
        fragment.unblockMessageApi();
    }
}
