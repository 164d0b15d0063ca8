/*
 * Consumer that casts each emitted value to CharSequence and forwards it to the verification
 * fragment's onInputChanged; a non-CharSequence value throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import io.reactivex.functions.Consumer;

final class ShopHomeCallbacks implements Consumer {
    private final EZVerificationFragment fragment;

    private ShopHomeCallbacks(final EZVerificationFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(final EZVerificationFragment fragment) {
        return new ShopHomeCallbacks(fragment);
    }

    @Override
    public void accept(final Object value) throws Exception {
        fragment.onInputChanged((CharSequence) value);
    }
}
