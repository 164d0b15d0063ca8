/*
 * RxJava Function that maps each EMConversation to whatever
 * ConversationListPresenter.accumulateGateUnread returns for it, using the presenter captured by
 * of(). Any input that is not an EMConversation fails the cast with ClassCastException before the
 * presenter is reached.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.hyphenate.chat.EMConversation;

import io.reactivex.functions.Function;

final class HomeConversationMapper implements Function {
    private final ConversationListPresenter presenter;

    private HomeConversationMapper(ConversationListPresenter conversationListPresenter) {
        this.presenter = conversationListPresenter;
    }

    public static Function of(ConversationListPresenter conversationListPresenter) {
        return new HomeConversationMapper(conversationListPresenter);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.presenter.accumulateGateUnread((EMConversation) obj);
    }
}
