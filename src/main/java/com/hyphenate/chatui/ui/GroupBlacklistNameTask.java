/*
 * A Runnable that calls GroupBlacklistFragment.unblockUser2 with a string captured when the task
 * is created.
 */
package com.hyphenate.chatui.ui;

final class GroupBlacklistNameTask implements Runnable {
    private final GroupBlacklistFragment fragment;
    /**
     * This value is fixed at creation, so running the task more than once repeats the call with
     * the same value.
     */
    private final String method;

    private GroupBlacklistNameTask(GroupBlacklistFragment groupBlacklistFragment, String str) {
        this.fragment = groupBlacklistFragment;
        this.method = str;
    }

    public static Runnable create(GroupBlacklistFragment groupBlacklistFragment, String str) {
        return new GroupBlacklistNameTask(groupBlacklistFragment, str);
    }

    @Override
    public void run() {
        fragment.unblockUser2(method);
    }
}
