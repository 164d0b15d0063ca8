/*
 * Wraps the fragment's onInviteSent in a Runnable obtained through create; running it only invokes
 * that method, with no state besides the captured fragment.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsCloseRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsCloseRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsCloseRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onInviteSent();
    }

}
