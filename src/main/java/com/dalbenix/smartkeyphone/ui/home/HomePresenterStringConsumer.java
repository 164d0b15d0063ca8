/*
 * Pairs a string fixed at creation with each HttpResult from an RxJava stream and passes both to
 * saveGateMachines on the held IndexPresenter.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class HomePresenterStringConsumer implements Consumer {
    private final IndexPresenter indexPresenter;
    /**
     * Set once, so every value this consumer receives is paired with the same string.
     */
    private final String str;

    private HomePresenterStringConsumer(IndexPresenter indexPresenter, String str) {
        this.indexPresenter = indexPresenter;
        this.str = str;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast throws ClassCastException if the emitted value is not an HttpResult.
        this.indexPresenter.saveGateMachines(this.str, (HttpResult) obj);
    }

    public static Consumer create(IndexPresenter indexPresenter, String str) {
        return new HomePresenterStringConsumer(indexPresenter, str);
    }
}
