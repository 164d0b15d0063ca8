/*
 * A Runnable that calls GroupDetailsFragment.blockMessageApi when run, so the call can be posted
 * or scheduled as a task.
 */
package com.hyphenate.chatui.ui;

final class GroupDetailsLoadTask implements Runnable {
    private final GroupDetailsFragment fragment;

    private GroupDetailsLoadTask(GroupDetailsFragment groupDetailsFragment) {
        this.fragment = groupDetailsFragment;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(GroupDetailsFragment groupDetailsFragment) {
        return new GroupDetailsLoadTask(groupDetailsFragment);
    }

    @Override
    public void run() {
        fragment.blockMessageApi();
    }
}
