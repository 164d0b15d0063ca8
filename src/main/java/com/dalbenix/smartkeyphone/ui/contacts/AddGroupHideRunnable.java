/*
 * When run, calls the group verify fragment's no-argument send-failure handler, so the failure
 * path can be posted as a Runnable.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class AddGroupHideRunnable implements Runnable {
    private final AddGroupVerifyFragment fragment;

    private AddGroupHideRunnable(AddGroupVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AddGroupVerifyFragment fragment) {
        return new AddGroupHideRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onSendFailed();
    }
}
