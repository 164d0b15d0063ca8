/*
 * Defers a call to GroupMemberFragment.addMembersToGroup until run executes, using the ids array
 * captured at creation.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class GroupMemberBatchRunnable implements Runnable {

    private final GroupMemberFragment fragment;
    /**
     * Keeps the caller's array reference rather than a copy, so changes made to that array before
     * run are what addMembersToGroup receives.
     */
    private final String[] ids;

    private GroupMemberBatchRunnable(GroupMemberFragment fragment, String[] ids) {
        this.fragment = fragment;
        this.ids = ids;
    }

    public static Runnable create(GroupMemberFragment fragment, String[] ids) {
        return new GroupMemberBatchRunnable(fragment, ids);
    }

    @Override
    public void run() {
        fragment.addMembersToGroup(ids);
    }
}
