/*
 * A Runnable that calls GroupDetailsFragment.removeMember with a string captured when the task is
 * created.
 */
package com.hyphenate.chatui.ui;

final class GroupDetailsRemoveTask implements Runnable {
    private final GroupDetailsFragment fragment;
    /**
     * This value is fixed at creation, so every run of this task passes the same value.
     */
    private final String method;

    private GroupDetailsRemoveTask(GroupDetailsFragment groupDetailsFragment, String str) {
        this.fragment = groupDetailsFragment;
        this.method = str;
    }

    public static Runnable create(GroupDetailsFragment groupDetailsFragment, String str) {
        return new GroupDetailsRemoveTask(groupDetailsFragment, str);
    }

    @Override
    public void run() {
        fragment.removeMember(method);
    }
}
