/*
 * Consumer that casts each emitted value to CharSequence and forwards it to the group-add
 * fragment's onGroupNameChanged.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import io.reactivex.functions.Consumer;

final class GroupAddTextConsumer implements Consumer {
    private final EZGroupAddFragment fragment;

    private GroupAddTextConsumer(final EZGroupAddFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(final EZGroupAddFragment fragment) {
        return new GroupAddTextConsumer(fragment);
    }

    @Override
    public void accept(final Object value) throws Exception {
        // A value that is not a CharSequence throws ClassCastException here.
        fragment.onGroupNameChanged((CharSequence) value);
    }
}
