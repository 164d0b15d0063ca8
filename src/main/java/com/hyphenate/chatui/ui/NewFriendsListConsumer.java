/*
 * Passes each list emitted by an RxJava stream to NewFriendsMsgFragment.showInvites. The value
 * must be a List and is handed on raw, without checks on its element types.
 */
package com.hyphenate.chatui.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class NewFriendsListConsumer implements Consumer {
    private final NewFriendsMsgFragment fragment;

    private NewFriendsListConsumer(NewFriendsMsgFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(NewFriendsMsgFragment fragment) {
        return new NewFriendsListConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.showInvites((List) value);
    }
}
