/*
 * An RxJava Consumer that casts each emitted item to CharSequence and passes it to
 * MyDeliveryIssuedFragment.onInsuranceChanged.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import io.reactivex.functions.Consumer;

final class IssuedFilterConsumer implements Consumer {
    private final MyDeliveryIssuedFragment fragment;

    private IssuedFilterConsumer(MyDeliveryIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(MyDeliveryIssuedFragment fragment) {
        return new IssuedFilterConsumer(fragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // An item that is not a CharSequence throws ClassCastException into the stream.
        this.fragment.onInsuranceChanged((CharSequence) obj);
    }
}
