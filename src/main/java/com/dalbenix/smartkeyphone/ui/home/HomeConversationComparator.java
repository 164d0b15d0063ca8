/*
 * Shared stateless Comparator for Hyphenate EMConversation objects that delegates to
 * ConversationListPresenter.compareByLastMessageTime. The raw Comparator type means every element
 * sorted with it must be an EMConversation, or the cast throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

final class HomeConversationComparator implements Comparator {
    private static final HomeConversationComparator instance = new HomeConversationComparator();

    private HomeConversationComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object first, Object second) {
        return ConversationListPresenter.compareByLastMessageTime((EMConversation) first, (EMConversation) second);
    }
}
