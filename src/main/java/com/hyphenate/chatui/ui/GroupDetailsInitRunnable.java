/*
 * Runnable whose run calls the captured fragment's leaveGroupApi; it holds no arguments or result,
 * so that call works only from what the fragment itself holds.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsInitRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsInitRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsInitRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.leaveGroupApi();
    }

}
