/*
 * Runnable built by create whose run calls the fragment's initList; it passes no arguments and may
 * be run repeatedly against the same fragment.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupPickContactsRefreshRunnable implements Runnable {

    private final GroupPickContactsFragment fragment;

    private GroupPickContactsRefreshRunnable(GroupPickContactsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupPickContactsFragment fragment) {
        return new GroupPickContactsRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.initList();
    }

}
