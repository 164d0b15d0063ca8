/*
 * Lets the friend verify fragment's failure handler run later as a plain Runnable, carrying the
 * HyphenateException from the failed request.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.hyphenate.exceptions.HyphenateException;

final class AddFriendErrorRunnable implements Runnable {
    private final AddFriendVerifyFragment fragment;
    private final HyphenateException exception;

    private AddFriendErrorRunnable(AddFriendVerifyFragment fragment, HyphenateException exception) {
        this.fragment = fragment;
        this.exception = exception;
    }

    public static Runnable create(AddFriendVerifyFragment fragment, HyphenateException exception) {
        return new AddFriendErrorRunnable(fragment, exception);
    }

    @Override
    public void run() {
        // The stored exception reaches the fragment unchanged.
        fragment.onSendFailed(exception);
    }
}
