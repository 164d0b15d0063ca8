/*
 * Runnable built by create whose run calls the fragment's loadGroupMembers; it passes no
 * arguments, so the load works only from what the fragment holds.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupPickContactsLoadRunnable implements Runnable {

    private final GroupPickContactsFragment fragment;

    private GroupPickContactsLoadRunnable(GroupPickContactsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupPickContactsFragment fragment) {
        return new GroupPickContactsLoadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.loadGroupMembers();
    }

}
