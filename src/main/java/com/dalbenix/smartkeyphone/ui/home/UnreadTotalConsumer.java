/*
 * Consumer that casts each emitted item to Integer and passes it to
 * ConversationListPresenter.showTotalUnread.
 */
package com.dalbenix.smartkeyphone.ui.home;

import io.reactivex.functions.Consumer;

final class UnreadTotalConsumer implements Consumer {

    private final ConversationListPresenter presenter;

    private UnreadTotalConsumer(ConversationListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ConversationListPresenter presenter) {
        return new UnreadTotalConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Any item that is not an Integer, a Long for example, throws ClassCastException at this
        // cast.
        presenter.showTotalUnread((Integer) o);
    }
}
