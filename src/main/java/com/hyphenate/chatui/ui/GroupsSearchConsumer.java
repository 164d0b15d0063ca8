/*
 * Feeds each search text emitted by an RxJava stream to GroupsFragment.onSearchTextChanged. The
 * value must be a CharSequence, or the cast fails.
 */
package com.hyphenate.chatui.ui;

import io.reactivex.functions.Consumer;

final class GroupsSearchConsumer implements Consumer {
    private final GroupsFragment fragment;

    private GroupsSearchConsumer(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(GroupsFragment fragment) {
        return new GroupsSearchConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onSearchTextChanged((CharSequence) value);
    }
}
