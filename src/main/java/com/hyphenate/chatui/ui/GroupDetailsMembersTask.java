/*
 * A Runnable that calls GroupDetailsFragment.addUsersToGroup2 with a String array captured when
 * the task is created.
 */
package com.hyphenate.chatui.ui;

final class GroupDetailsMembersTask implements Runnable {
    private final GroupDetailsFragment fragment;
    /**
     * The array is kept by reference, so edits made to it before run are seen by the call.
     */
    private final String[] method;

    private GroupDetailsMembersTask(GroupDetailsFragment groupDetailsFragment, String[] strArr) {
        this.fragment = groupDetailsFragment;
        this.method = strArr;
    }

    public static Runnable create(GroupDetailsFragment groupDetailsFragment, String[] strArr) {
        return new GroupDetailsMembersTask(groupDetailsFragment, strArr);
    }

    @Override
    public void run() {
        fragment.addUsersToGroup2(method);
    }
}
