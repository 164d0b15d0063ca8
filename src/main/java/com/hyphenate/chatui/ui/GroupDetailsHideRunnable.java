/*
 * Wraps the fragment's onExitSuccess in a Runnable; the private constructor leaves create as the
 * way to build one, and each run makes exactly one call on the captured fragment.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsHideRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsHideRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsHideRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onExitSuccess();
    }

}
