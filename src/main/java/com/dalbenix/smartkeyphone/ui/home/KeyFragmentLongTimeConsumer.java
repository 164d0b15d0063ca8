/*
 * Forwards each Long emitted by an RxJava stream to updateProgress on the KeyFragment held since
 * creation.
 */
package com.dalbenix.smartkeyphone.ui.home;

import io.reactivex.functions.Consumer;

final class KeyFragmentLongTimeConsumer implements Consumer {
    private final KeyFragment keyFragment;

    private KeyFragmentLongTimeConsumer(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The Object is cast to Long; any other type throws ClassCastException here.
        this.keyFragment.updateProgress((Long) obj);
    }

    public static Consumer create(KeyFragment keyFragment) {
        return new KeyFragmentLongTimeConsumer(keyFragment);
    }
}
