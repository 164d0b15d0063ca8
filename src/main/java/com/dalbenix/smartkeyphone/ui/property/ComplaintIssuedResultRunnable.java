/*
 * Captures an activity result's request code and intent so the complaint fragment can handle the
 * image result later, when this runnable is run rather than when it is created.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Intent;

final class ComplaintIssuedResultRunnable implements Runnable {
    private final ComplaintIssuedFragment fragment;
    private final int requestCode;
    /**
     * Held by reference and passed to the fragment without a null check. The fragment sees
     * whatever intent the caller supplied, including null.
     */
    private final Intent data;

    private ComplaintIssuedResultRunnable(ComplaintIssuedFragment fragment, int requestCode, Intent data) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.data = data;
    }

    public static Runnable create(ComplaintIssuedFragment fragment, int requestCode, Intent data) {
        return new ComplaintIssuedResultRunnable(fragment, requestCode, data);
    }

    @Override
    public void run() {
        fragment.handleImageResult(requestCode, data);
    }
}
