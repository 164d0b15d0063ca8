/*
 * Defers a call to the fragment's onBlockMessageFailure until run; the instance keeps only the
 * fragment passed to create and stores no error detail.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsTaskRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsTaskRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsTaskRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onBlockMessageFailure();
    }

}
