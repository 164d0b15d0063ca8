/*
 * A Runnable that calls GroupDetailsFragment.destroyGroupApi when run, so the call can be posted
 * or scheduled as a task.
 */
package com.hyphenate.chatui.ui;

final class GroupDetailsTask implements Runnable {
    private final GroupDetailsFragment fragment;

    private GroupDetailsTask(GroupDetailsFragment groupDetailsFragment) {
        this.fragment = groupDetailsFragment;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(GroupDetailsFragment groupDetailsFragment) {
        return new GroupDetailsTask(groupDetailsFragment);
    }

    @Override
    public void run() {
        fragment.destroyGroupApi();
    }
}
