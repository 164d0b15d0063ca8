/*
 * Feeds phone text from an Rx stream into the key-add fragment.
 */
package com.dalbenix.smartkeyphone.ui.key;

import io.reactivex.functions.Consumer;

final class KeyAddTextConsumer implements Consumer {
    private final KeyAddFragment fragment;

    private KeyAddTextConsumer(KeyAddFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(KeyAddFragment fragment) {
        return new KeyAddTextConsumer(fragment);
    }

    @Override
    public void accept(Object it) throws Exception {
        // Items must be CharSequence; any other type throws ClassCastException out of accept.
        fragment.onPhoneTextChanged((CharSequence) it);
    }
}
