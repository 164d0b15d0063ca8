/*
 * Captures a fragment and a HyphenateException when create is called, so the exception can be
 * delivered later to showDeleteFailure when the Runnable runs.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.exceptions.HyphenateException;

/**
 * lambda 实现
 */

final class GroupDetailsErrorRunnable implements Runnable {

    private final GroupDetailsFragment fragment;
    /**
     * Fixed at creation, so running the Runnable more than once reports the same exception each
     * time.
     */
    private final HyphenateException exception;

    private GroupDetailsErrorRunnable(GroupDetailsFragment fragment, HyphenateException exception) {
        this.fragment = fragment;
        this.exception = exception;
    }

    public static Runnable create(GroupDetailsFragment fragment, HyphenateException exception) {
        return new GroupDetailsErrorRunnable(fragment, exception);
    }

    @Override
    public void run() {
        fragment.showDeleteFailure(exception);
    }
}
