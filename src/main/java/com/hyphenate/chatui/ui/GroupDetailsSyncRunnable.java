/*
 * Defers a call to the fragment's onMoveIntoFailure until run; the instance keeps only the
 * fragment passed to create and stores no error detail.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsSyncRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsSyncRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsSyncRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onMoveIntoFailure();
    }

}
