/*
 * A Runnable that calls GroupBlacklistFragment.removeFromAdapter with a string captured when the
 * task is created.
 */
package com.hyphenate.chatui.ui;

final class GroupBlacklistRemoveTask implements Runnable {
    private final GroupBlacklistFragment fragment;
    /**
     * This value is fixed at creation, so every run of this task passes the same value.
     */
    private final String method;

    private GroupBlacklistRemoveTask(GroupBlacklistFragment groupBlacklistFragment, String str) {
        this.fragment = groupBlacklistFragment;
        this.method = str;
    }

    public static Runnable create(GroupBlacklistFragment groupBlacklistFragment, String str) {
        return new GroupBlacklistRemoveTask(groupBlacklistFragment, str);
    }

    @Override
    public void run() {
        fragment.removeFromAdapter(method);
    }
}
