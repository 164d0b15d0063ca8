/*
 * An RxJava Consumer that casts each emitted value to List and hands it to
 * ForwardMessageActivity.onConversationsLoaded, the same target that ForwardListLoadConsumer uses.
 */
package com.hyphenate.chatui.ui;

import java.util.List;

import io.reactivex.functions.Consumer;

final class ForwardListUpdateConsumer implements Consumer {
    private final ForwardMessageActivity activity;

    private ForwardListUpdateConsumer(ForwardMessageActivity forwardMessageActivity) {
        this.activity = forwardMessageActivity;
    }

    public static Consumer create(ForwardMessageActivity forwardMessageActivity) {
        return new ForwardListUpdateConsumer(forwardMessageActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // An emission that is not a List throws ClassCastException out of accept.
        activity.onConversationsLoaded((List) obj);
    }
}
