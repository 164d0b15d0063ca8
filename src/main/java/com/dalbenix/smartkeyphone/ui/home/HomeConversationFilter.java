package com.dalbenix.smartkeyphone.ui.home;

import com.hyphenate.chat.EMConversation;

import io.reactivex.functions.Predicate;

/**
 * Stateless predicate shared as one instance. It keeps a conversation only when
 * ConversationListPresenter.isGateConversation returns true.
 */
final class HomeConversationFilter implements Predicate {
    private static final HomeConversationFilter instance = new HomeConversationFilter();

    private HomeConversationFilter() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return ConversationListPresenter.isGateConversation((EMConversation) obj);
    }
}
