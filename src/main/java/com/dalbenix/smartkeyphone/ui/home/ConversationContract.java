/*
 * Declares what a conversation list view must accept: an unread count, the chat conversations to
 * show and a badge number, plus inherited failure callbacks.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.hyphenate.chat.EMConversation;
import com.dalbenix.smartkeyphone.base.FailureCallback;

import java.util.List;

public interface ConversationContract {
    interface ConversationView extends FailureCallback {
        void showUnreadCount(int unreadCount);

        void showConversations(List<EMConversation> conversations);

        void showUnreadBadge(int badge);
    }
}
