/*
 * Adapts an RxJava Consumer so each emitted value is cast to a List and passed to the presenter's
 * loadIndexMenu.
 */
package com.dalbenix.smartkeyphone.ui.home;

import java.util.List;

import io.reactivex.functions.Consumer;

final class ListDisplayConsumer implements Consumer {

    private final IndexPresenter model;

    private ListDisplayConsumer(IndexPresenter model) {
        this.model = model;
    }

    public static Consumer create(IndexPresenter model) {
        return new ListDisplayConsumer(model);
    }

    @Override
    public void accept(Object o) throws Exception {
        // A value that is not a List throws ClassCastException out of accept.
        model.loadIndexMenu((List) o);
    }
}
