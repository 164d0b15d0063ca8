/*
 * RxJava Consumer that passes each emitted item, cast to ArrayList, to
 * IndexPresenter.showBoardItems.
 */
package com.dalbenix.smartkeyphone.ui.home;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

final class ArrayListLoadConsumer implements Consumer {

    private final IndexPresenter model;

    private ArrayListLoadConsumer(IndexPresenter model) {
        this.model = model;
    }

    public static Consumer create(IndexPresenter model) {
        return new ArrayListLoadConsumer(model);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Null passes the cast unchanged; any item that is not an ArrayList throws
        // ClassCastException.
        model.showBoardItems((ArrayList) o);
    }
}
