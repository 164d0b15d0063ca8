/*
 * Consumer bound to a ConversationListPresenter that hands each emitted List to
 * loadNonGateConversations.
 */
package com.dalbenix.smartkeyphone.ui.home;

import java.util.List;

import io.reactivex.functions.Consumer;

final class NonGateListConsumer implements Consumer {

    private final ConversationListPresenter presenter;

    private NonGateListConsumer(ConversationListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ConversationListPresenter presenter) {
        return new NonGateListConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Raw List cast: only the List type is checked here, not the types of its elements.
        presenter.loadNonGateConversations((List) o);
    }
}
