/*
 * Receives values from an RxJava stream and hands them to the repair fragment's name-text handler.
 */
package com.dalbenix.smartkeyphone.ui.property;

import io.reactivex.functions.Consumer;

final class RepairIssuedNameConsumer implements Consumer {
    private final RepairIssuedFragment fragment;

    private RepairIssuedNameConsumer(RepairIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(RepairIssuedFragment fragment) {
        return new RepairIssuedNameConsumer(fragment);
    }

    @Override
    public void accept(Object text) throws Exception {
        // Consumer is used as a raw type, so each value is cast here. A value that is not a
        // CharSequence throws ClassCastException out of accept.
        fragment.onNameTextChanged((CharSequence) text);
    }
}
