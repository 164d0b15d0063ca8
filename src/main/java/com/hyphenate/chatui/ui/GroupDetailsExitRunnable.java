package com.hyphenate.chatui.ui;

/**
 * lambda 实现
 */

final class GroupDetailsExitRunnable implements Runnable {

    private final GroupDetailsFragment fragment;

    private GroupDetailsExitRunnable(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runnable form of onBlockMessageSuccess; the fragment is fixed at construction and never
     * changes.
     */
    public static Runnable create(GroupDetailsFragment fragment) {
        return new GroupDetailsExitRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onBlockMessageSuccess();
    }

}
