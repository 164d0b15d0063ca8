/*
 * Feeds each value from an RxJava stream into saveUserBuildings on the IndexPresenter given at
 * creation.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class HomePresenterResultConsumer implements Consumer {
    private final IndexPresenter indexPresenter;

    private HomePresenterResultConsumer(IndexPresenter indexPresenter) {
        this.indexPresenter = indexPresenter;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw Consumer receives Object; the cast to HttpResult throws ClassCastException for
        // any other type, before the presenter is reached.
        this.indexPresenter.saveUserBuildings((HttpResult) obj);
    }

    public static Consumer create(IndexPresenter indexPresenter) {
        return new HomePresenterResultConsumer(indexPresenter);
    }
}
