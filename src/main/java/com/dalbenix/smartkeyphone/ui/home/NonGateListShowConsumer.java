/*
 * RxJava Consumer that passes each emitted List to ConversationListPresenter.showNonGateList on
 * the presenter captured by of(). A non-List emission fails the raw cast with ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.home;

import io.reactivex.functions.Consumer;

import java.util.List;

final class NonGateListShowConsumer implements Consumer {
    private final ConversationListPresenter presenter;

    private NonGateListShowConsumer(ConversationListPresenter conversationListPresenter) {
        this.presenter = conversationListPresenter;
    }

    public static Consumer of(ConversationListPresenter conversationListPresenter) {
        return new NonGateListShowConsumer(conversationListPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.showNonGateList((List) obj);
    }
}
