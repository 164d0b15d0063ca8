/*
 * Holds a fragment and an Exception captured by create, and on run hands that exception to the
 * fragment's showDissolveFailure; the exception is stored as given, so a null passes through
 * unchanged.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsExceptionRunnable implements Runnable {

    private final GroupDetailsFragment fragment;
    private final Exception exception;

    private GroupDetailsExceptionRunnable(GroupDetailsFragment fragment, Exception exception) {
        this.fragment = fragment;
        this.exception = exception;
    }

    public static Runnable create(GroupDetailsFragment fragment, Exception exception) {
        return new GroupDetailsExceptionRunnable(fragment, exception);
    }

    @Override
    public void run() {
        fragment.showDissolveFailure(exception);
    }

}
