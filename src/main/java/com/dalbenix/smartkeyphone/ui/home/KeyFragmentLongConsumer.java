/*
 * Forwards each Long emitted by an RxJava stream to onPasswordTimeout on the KeyFragment given at
 * creation.
 */
package com.dalbenix.smartkeyphone.ui.home;

import io.reactivex.functions.Consumer;

final class KeyFragmentLongConsumer implements Consumer {
    private final KeyFragment keyFragment;

    private KeyFragmentLongConsumer(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The Object is cast to Long; a value of any other type throws ClassCastException.
        this.keyFragment.onPasswordTimeout((Long) obj);
    }

    public static Consumer create(KeyFragment keyFragment) {
        return new KeyFragmentLongConsumer(keyFragment);
    }
}
