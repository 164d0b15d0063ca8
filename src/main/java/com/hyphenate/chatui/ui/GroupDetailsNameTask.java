/*
 * A Runnable that calls GroupDetailsFragment.blockUser2 with a string captured when the task is
 * created.
 */
package com.hyphenate.chatui.ui;

final class GroupDetailsNameTask implements Runnable {
    private final GroupDetailsFragment fragment;
    /**
     * This value is fixed at creation, so every run of this task passes the same value.
     */
    private final String method;

    private GroupDetailsNameTask(GroupDetailsFragment groupDetailsFragment, String str) {
        this.fragment = groupDetailsFragment;
        this.method = str;
    }

    public static Runnable create(GroupDetailsFragment groupDetailsFragment, String str) {
        return new GroupDetailsNameTask(groupDetailsFragment, str);
    }

    @Override
    public void run() {
        fragment.blockUser2(method);
    }
}
