/*
 * Consumer that casts each emitted value to List and passes it to
 * EZMonitorSearchPresenter.onResults.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import java.util.List;

import io.reactivex.functions.Consumer;

final class SearchResultConsumer implements Consumer {
    private final EZMonitorSearchPresenter presenter;

    private SearchResultConsumer(final EZMonitorSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(final EZMonitorSearchPresenter presenter) {
        return new SearchResultConsumer(presenter);
    }

    @Override
    public void accept(final Object data) throws Exception {
        // A value that is not a List throws ClassCastException before the presenter sees it.
        presenter.onResults((List) data);
    }
}
