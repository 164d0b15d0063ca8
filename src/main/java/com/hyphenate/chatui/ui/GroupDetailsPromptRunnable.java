/*
 * Defers a call to onUnblockFailure on the captured fragment; no exception or message is stored
 * here, so none reaches the fragment through this Runnable.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsPromptRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsPromptRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsPromptRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onUnblockFailure();
    }

}
