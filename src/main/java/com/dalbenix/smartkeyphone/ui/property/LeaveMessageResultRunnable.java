/*
 * Captures a request code and result intent so the leave-message fragment can process a selection
 * result later, when this runnable is run instead of when it is created.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Intent;

final class LeaveMessageResultRunnable implements Runnable {
    private final LeaveMessageFragment fragment;
    private final int requestCode;
    /**
     * Kept by reference and handed over without a null check, so the fragment receives exactly
     * what the caller passed.
     */
    private final Intent data;

    private LeaveMessageResultRunnable(LeaveMessageFragment fragment, int requestCode, Intent data) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.data = data;
    }

    public static Runnable create(LeaveMessageFragment fragment, int requestCode, Intent data) {
        return new LeaveMessageResultRunnable(fragment, requestCode, data);
    }

    @Override
    public void run() {
        fragment.handleSelectResult(requestCode, data);
    }
}
