/*
 * Packages a call to the fragment's onBlockMessageSuccess as a Runnable built through create;
 * every run repeats that same call on the captured fragment and carries no arguments.
 */
package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsBlockMessageSuccessRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsBlockMessageSuccessRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsBlockMessageSuccessRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onBlockMessageSuccess();
    }

}
