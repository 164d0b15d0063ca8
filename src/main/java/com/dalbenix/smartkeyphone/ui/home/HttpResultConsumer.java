package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class HttpResultConsumer implements Consumer {

    private static final HttpResultConsumer instance = new HttpResultConsumer();

    private HttpResultConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        IndexPresenter.saveUserBuildings((HttpResult) o);
    }
}
