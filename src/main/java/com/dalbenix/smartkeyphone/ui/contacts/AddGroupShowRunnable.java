/*
 * When run, calls the group verify fragment's send-success handler, so the success path can be
 * posted or scheduled as a plain Runnable.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class AddGroupShowRunnable implements Runnable {
    private final AddGroupVerifyFragment fragment;

    private AddGroupShowRunnable(AddGroupVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AddGroupVerifyFragment fragment) {
        return new AddGroupShowRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onSendSucceeded();
    }
}
