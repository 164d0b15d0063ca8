/*
 * RxJava Function that maps each EMConversation to whatever
 * ConversationListPresenter.accumulateUnread returns for it.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.hyphenate.chat.EMConversation;

import io.reactivex.functions.Function;

final class UnreadCountMapper implements Function {

    private final ConversationListPresenter presenter;

    private UnreadCountMapper(ConversationListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(ConversationListPresenter presenter) {
        return new UnreadCountMapper(presenter);
    }

    @Override
    public Object apply(Object o) throws Exception {
        // An item that is not an EMConversation throws ClassCastException here. The return value
        // is emitted downstream unchanged.
        return presenter.accumulateUnread((EMConversation) o);
    }
}
