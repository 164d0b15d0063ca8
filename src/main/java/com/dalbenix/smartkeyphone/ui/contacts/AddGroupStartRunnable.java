/*
 * Sends the group join request only when run is called, not at construction, so the request can be
 * deferred or posted to another thread.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class AddGroupStartRunnable implements Runnable {
    private final AddGroupVerifyFragment fragment;

    private AddGroupStartRunnable(AddGroupVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AddGroupVerifyFragment fragment) {
        return new AddGroupStartRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.sendJoinRequest();
    }
}
