/*
 * RxJava Consumer that casts each emitted item to ArrayList and hands it to
 * IndexPresenter.loadBoardItems; instances come only from the factory.
 */
package com.dalbenix.smartkeyphone.ui.home;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

final class ArrayListDisplayConsumer implements Consumer {

    private final IndexPresenter model;

    private ArrayListDisplayConsumer(IndexPresenter model) {
        this.model = model;
    }

    public static Consumer create(IndexPresenter model) {
        return new ArrayListDisplayConsumer(model);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Raw cast: an item that is not an ArrayList throws ClassCastException here.
        model.loadBoardItems((ArrayList) o);
    }
}
