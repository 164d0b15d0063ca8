/*
 * RxJava Consumer that forwards each emitted value, cast to Integer, to
 * ConversationListPresenter.showUnreadCount on the presenter captured by of(). A non-Integer
 * emission fails the cast with ClassCastException before the presenter is called.
 */
package com.dalbenix.smartkeyphone.ui.home;

import io.reactivex.functions.Consumer;

final class HomeIntegerConsumer implements Consumer {
    private final ConversationListPresenter presenter;

    private HomeIntegerConsumer(ConversationListPresenter conversationListPresenter) {
        this.presenter = conversationListPresenter;
    }

    public static Consumer of(ConversationListPresenter conversationListPresenter) {
        return new HomeIntegerConsumer(conversationListPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.showUnreadCount((Integer) obj);
    }
}
