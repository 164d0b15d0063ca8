/*
 * An RxJava Consumer that casts each emitted value to List and passes it to
 * ForwardMessageActivity.onConversationsLoaded.
 */
package com.hyphenate.chatui.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class ForwardListLoadConsumer implements Consumer {
    private final ForwardMessageActivity activity;

    private ForwardListLoadConsumer(ForwardMessageActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ForwardMessageActivity activity) {
        return new ForwardListLoadConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // An emission that is not a List fails the cast and throws ClassCastException from accept.
        activity.onConversationsLoaded((List) obj);
    }
}
