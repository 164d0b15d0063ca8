/*
 * Consumer that takes each emitted HttpResult and hands it to IndexPresenter.saveUserBuildings.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class HttpResultConsumer implements Consumer {

    private final IndexPresenter presenter;

    private HttpResultConsumer(IndexPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(IndexPresenter presenter) {
        return new HttpResultConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Raw types mean there is no compile-time check, so an item that is not an HttpResult
        // fails here with ClassCastException.
        presenter.saveUserBuildings((HttpResult) o);
    }
}
