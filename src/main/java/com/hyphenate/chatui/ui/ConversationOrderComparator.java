/*
 * Supplies one shared raw Comparator that orders EMConversation objects using
 * ForwardMessageActivity.compareByLastMessageTime.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

final class ConversationOrderComparator implements Comparator {
    private static final ConversationOrderComparator INSTANCE = new ConversationOrderComparator();

    private ConversationOrderComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object conversation, Object other) {
        // Both arguments are cast, so comparing anything other than EMConversation throws
        // ClassCastException.
        return ForwardMessageActivity.compareByLastMessageTime((EMConversation) conversation, (EMConversation) other);
    }
}
