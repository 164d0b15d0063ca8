/*
 * Feeds each value from an RxJava stream into the fragment's text-count update, so it only works
 * on streams that emit CharSequence values.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import io.reactivex.functions.Consumer;

final class AddFriendSearchConsumer implements Consumer {
    private final AddFriendVerifyFragment fragment;

    private AddFriendSearchConsumer(AddFriendVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(AddFriendVerifyFragment fragment) {
        return new AddFriendSearchConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        // An item that is not a CharSequence throws ClassCastException here.
        fragment.updateTextCount((CharSequence) o);
    }
}
