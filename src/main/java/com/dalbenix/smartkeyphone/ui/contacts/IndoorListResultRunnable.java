/*
 * Captures a request code and a result Intent, then replays them into
 * IndoorListFragment.handlePickResult when run executes. This lets the fragment process a pick
 * result at a later point than when it arrived. The Intent reference is kept as given.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Intent;

final class IndoorListResultRunnable implements Runnable {
    private final IndoorListFragment fragment;
    private final int requestCode;
    private final Intent data;

    private IndoorListResultRunnable(IndoorListFragment fragment, int requestCode, Intent data) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.data = data;
    }

    public static Runnable create(IndoorListFragment fragment, int requestCode, Intent data) {
        return new IndoorListResultRunnable(fragment, requestCode, data);
    }

    @Override
    public void run() {
        fragment.handlePickResult(requestCode, data);
    }
}
