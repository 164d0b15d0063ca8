/*
 * Runnable that, when run, asks the complaint-issuing fragment to log its list sizes. The
 * constructor is private, so it can only be created through the static factory.
 */
package com.dalbenix.smartkeyphone.ui.property;

final class ComplaintIssuedRefreshRunnable implements Runnable {
    private final ComplaintIssuedFragment fragment;

    private ComplaintIssuedRefreshRunnable(ComplaintIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ComplaintIssuedFragment fragment) {
        return new ComplaintIssuedRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.logListSizes();
    }
}
