/*
 * Runnable built by create that calls the fragment's onMemberDeleted when run; it stores no member
 * identity, so nothing about which member is passed along.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsRefreshRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsRefreshRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onMemberDeleted();
    }

}
