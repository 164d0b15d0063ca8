/*
 * RxJava Consumer that passes each emitted List to ConversationListPresenter.loadGateConversations
 * on the presenter given to of(). The raw cast leaves the element type unchecked, so a non-List
 * emission throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.home;

import io.reactivex.functions.Consumer;

import java.util.List;

final class HomeListConsumer implements Consumer {
    private final ConversationListPresenter presenter;

    private HomeListConsumer(ConversationListPresenter conversationListPresenter) {
        this.presenter = conversationListPresenter;
    }

    public static Consumer of(ConversationListPresenter conversationListPresenter) {
        return new HomeListConsumer(conversationListPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.loadGateConversations((List) obj);
    }
}
