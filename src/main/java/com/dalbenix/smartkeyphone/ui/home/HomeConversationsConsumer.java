/*
 * RxJava Consumer that hands each emitted List to ConversationListPresenter.showGateList on the
 * presenter captured by of(). Because the type is raw, the list is passed on unchecked, and an
 * emission that is not a List throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.home;

import io.reactivex.functions.Consumer;

import java.util.List;

final class HomeConversationsConsumer implements Consumer {
    private final ConversationListPresenter presenter;

    private HomeConversationsConsumer(ConversationListPresenter conversationListPresenter) {
        this.presenter = conversationListPresenter;
    }

    public static Consumer of(ConversationListPresenter conversationListPresenter) {
        return new HomeConversationsConsumer(conversationListPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.showGateList((List) obj);
    }
}
