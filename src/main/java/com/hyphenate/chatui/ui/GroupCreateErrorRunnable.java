/*
 * Wraps a group-creation failure as a Runnable that, when run, hands the exception captured at
 * creation to NewGroupFragment.onCreateError. This lets the failure be posted as a task.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.exceptions.HyphenateException;

final class GroupCreateErrorRunnable implements Runnable {
    private final NewGroupFragment fragment;
    private final HyphenateException error;

    private GroupCreateErrorRunnable(NewGroupFragment fragment, HyphenateException error) {
        this.fragment = fragment;
        this.error = error;
    }

    public static Runnable create(NewGroupFragment fragment, HyphenateException error) {
        return new GroupCreateErrorRunnable(fragment, error);
    }

    @Override
    public void run() {
        this.fragment.onCreateError(error);
    }
}
