/*
 * Routes each emitted value, cast to HttpResult, to the static IndexPresenter.onHttpResult.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class HomePresenterResultStaticConsumer implements Consumer {
    /**
     * Holds no state, so one shared instance serves every subscriber; getInstance always returns
     * this same object.
     */
    private static final HomePresenterResultStaticConsumer instance = new HomePresenterResultStaticConsumer();

    private HomePresenterResultStaticConsumer() {
    }
    @Override
    public void accept(Object obj) throws Exception {
        IndexPresenter.onHttpResult((HttpResult) obj);
    }

    public static Consumer getInstance() {
        return instance;
    }
}
