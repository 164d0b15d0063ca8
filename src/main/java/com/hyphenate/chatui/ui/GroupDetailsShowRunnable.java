/*
 * Wraps onExitFailure in a Runnable, the same call GroupDetailsDismissRunnable makes; each run
 * forwards once to the captured fragment.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsShowRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsShowRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsShowRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onExitFailure();
    }

}
