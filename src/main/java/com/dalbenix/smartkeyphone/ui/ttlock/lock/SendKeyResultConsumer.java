/*
 * Raw RxJava Consumer that casts each item to Boolean and passes it to
 * SendKeyFragment.setSubmitEnabled; an item of any other type throws ClassCastException from
 * accept.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import io.reactivex.functions.Consumer;

final class SendKeyResultConsumer implements Consumer {
    public static Consumer create(SendKeyFragment fragment){
        return new SendKeyResultConsumer(fragment);
    }

    private final SendKeyFragment fragment;

    private SendKeyResultConsumer(SendKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object object) throws Exception {
        fragment.setSubmitEnabled((Boolean)object);
    }
}
