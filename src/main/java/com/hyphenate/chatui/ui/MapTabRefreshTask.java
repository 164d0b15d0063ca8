/*
 * Runnable that calls ChatMapTabFragment.hideLoadingAndRefresh when run, letting that call be
 * scheduled as a task; instances come only from create.
 */
package com.hyphenate.chatui.ui;

final class MapTabRefreshTask implements Runnable {
    private final ChatMapTabFragment fragment;

    private MapTabRefreshTask(ChatMapTabFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ChatMapTabFragment fragment) {
        return new MapTabRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.hideLoadingAndRefresh();
    }
}
