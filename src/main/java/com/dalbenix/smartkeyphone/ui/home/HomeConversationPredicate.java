package com.dalbenix.smartkeyphone.ui.home;

import com.hyphenate.chat.EMConversation;

import io.reactivex.functions.Predicate;

/**
 * Shared stateless predicate that delegates to ConversationListPresenter.isNonGateConversation.
 * This is a separate test from HomeConversationFilter.
 */
final class HomeConversationPredicate implements Predicate {
    private static final HomeConversationPredicate instance = new HomeConversationPredicate();

    private HomeConversationPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return ConversationListPresenter.isNonGateConversation((EMConversation) obj);
    }
}
