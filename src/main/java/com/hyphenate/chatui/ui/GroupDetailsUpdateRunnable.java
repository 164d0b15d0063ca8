/*
 * Defers a call to the fragment's onDissolveSuccess until run; the instance keeps only the
 * fragment passed to create and passes no arguments.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsUpdateRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsUpdateRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsUpdateRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onDissolveSuccess();
    }

}
