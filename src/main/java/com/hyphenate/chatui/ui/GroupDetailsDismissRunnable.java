package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsDismissRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsDismissRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runnable form of onExitFailure; it may run any number of times with the same effect.
     */
    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsDismissRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onExitFailure();
    }

}
