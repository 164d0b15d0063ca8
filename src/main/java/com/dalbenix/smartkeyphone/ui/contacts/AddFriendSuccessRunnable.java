/*
 * Wraps the friend verify fragment's success handler in a Runnable, so the success path can be
 * posted and run later without arguments.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class AddFriendSuccessRunnable implements Runnable {
    private final AddFriendVerifyFragment fragment;

    private AddFriendSuccessRunnable(AddFriendVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(AddFriendVerifyFragment fragment) {
        return new AddFriendSuccessRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onSendSucceeded();
    }
}
