/*
 * An RxJava Consumer that casts each emitted value to CharSequence and passes it to
 * ForwardMessageActivity.filterConversations.
 */
package com.hyphenate.chatui.ui;

import io.reactivex.functions.Consumer;

final class ForwardTextListener implements Consumer {
    private final ForwardMessageActivity activity;

    private ForwardTextListener(ForwardMessageActivity forwardMessageActivity) {
        this.activity = forwardMessageActivity;
    }

    public static Consumer create(ForwardMessageActivity forwardMessageActivity) {
        return new ForwardTextListener(forwardMessageActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Any emission that is not a CharSequence throws ClassCastException from accept.
        activity.filterConversations((CharSequence) obj);
    }
}
