/*
 * Consumer that casts each emitted value to CharSequence and forwards it to the search fragment's
 * onSearchTextChanged; a non-CharSequence value throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import io.reactivex.functions.Consumer;

final class SearchTextConsumer implements Consumer {
    private final EZMonitorSearchFragment fragment;

    private SearchTextConsumer(final EZMonitorSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(final EZMonitorSearchFragment fragment) {
        return new SearchTextConsumer(fragment);
    }

    @Override
    public void accept(final Object value) throws Exception {
        fragment.onSearchTextChanged((CharSequence) value);
    }
}
