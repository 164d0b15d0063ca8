/*
 * Defers delivery of an Exception to the fragment's onAddMembersFailed: create captures both
 * objects, and each later run passes the same stored exception, which may be any Exception
 * subtype.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsFailureRunnable implements Runnable {

    private final GroupDetailsFragment fragment;
    private final Exception exception;

    private GroupDetailsFailureRunnable(GroupDetailsFragment fragment, Exception exception) {
        this.fragment = fragment;
        this.exception = exception;
    }

    public static Runnable create(GroupDetailsFragment fragment, Exception exception) {
        return new GroupDetailsFailureRunnable(fragment, exception);
    }

    @Override
    public void run() {
        fragment.onAddMembersFailed(exception);
    }

}
