/*
 * Subscriber at the end of LifePaySearchFragment's debounced search stream: each emitted query is
 * cast to String and handed to the fragment's loadRecords.
 */
package com.dalbenix.smartkeyphone.ui.search;

import io.reactivex.functions.Consumer;

final class LifePaySearchConsumer implements Consumer {
    private final LifePaySearchFragment fragment;

    private LifePaySearchConsumer(LifePaySearchFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(LifePaySearchFragment fragment) {
        return new LifePaySearchConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        fragment.loadRecords((String) o);
    }
}
