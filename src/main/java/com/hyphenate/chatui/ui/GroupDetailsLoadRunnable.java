/*
 * Defers a call to the fragment's onMoveBlacklistSuccess until run is invoked; the instance holds
 * nothing but the fragment passed to create.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsLoadRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsLoadRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsLoadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onMoveBlacklistSuccess();
    }

}
