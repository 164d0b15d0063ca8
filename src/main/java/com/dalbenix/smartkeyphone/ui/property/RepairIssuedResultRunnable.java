/*
 * Captures a photo result's code and intent when it is created and hands them to the repair-issue
 * fragment's onPhotoResult when run, so whoever executes the Runnable decides when delivery
 * happens.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Intent;

final class RepairIssuedResultRunnable implements Runnable {
    private final RepairIssuedFragment fragment;
    private final int code;
    private final Intent intent;

    private RepairIssuedResultRunnable(RepairIssuedFragment fragment, int code, Intent intent) {
        this.fragment = fragment;
        this.code = code;
        this.intent = intent;
    }

    public static Runnable create(RepairIssuedFragment fragment, int code, Intent intent) {
        return new RepairIssuedResultRunnable(fragment, code, intent);
    }

    @Override
    public void run() {
        fragment.onPhotoResult(code, intent);
    }
}
