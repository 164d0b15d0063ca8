// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMChatManager): the logged-in account's
// conversations, sending and receiving.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private EMChatServer.Account account() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : EMChatServer.INSTANCE.account(user);
    }

    /**
     * Stores the message in its conversation (commands are not stored) and sends it; the status
     * callback hears the result. Sending needs a logged-in sender.
     */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            saveMessage(message);
        }
        EMChatServer.INSTANCE.send(message);
    }

    /** Stores a message in the logged-in account's conversation without sending it. */
    public void saveMessage(EMMessage message) {
        EMChatServer.Account account = account();
        if (account != null) {
            account.conversation(message.conversationId(), EMConversation.typeOf(message.getChatType()), true)
                    .append(message);
        }
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation == null || conversation.find(message.getMsgId()) == null) {
            return false;
        }
        conversation.append(message);
        return true;
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.find(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public EMConversation getConversation(String id) {
        EMChatServer.Account account = account();
        return account == null ? null : account.conversation(id, null, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMChatServer.Account account = account();
        return account == null ? null : account.conversation(id, type, createIfNotExists);
    }

    /** The live map of the logged-in account's conversations (empty when nobody is logged in). */
    public Map<String, EMConversation> getAllConversations() {
        EMChatServer.Account account = account();
        return account == null ? Collections.<String, EMConversation>emptyMap() : account.conversations;
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMChatServer.Account account = account();
        if (account == null) {
            return false;
        }
        synchronized (account.conversations) {
            EMConversation conversation = account.conversations.remove(id);
            if (conversation != null && deleteMessages) {
                conversation.clearAllMessages();
            }
            return conversation != null;
        }
    }

    /** A page of the conversation's messages before startMsgId (the newest when null) from the server. */
    public EMCursorResult<EMMessage> fetchHistoryMessages(String id, EMConversation.EMConversationType type,
                                                          int pageSize, String startMsgId) throws HyphenateException {
        EMClient.getInstance().requireUser();
        EMConversation conversation = getConversation(id, type, true);
        // The page is cut from the account's conversation held by the in-process server, which is
        // also the local one, and the conversation is created if missing; Hyphenate fetches the
        // page from its server instead. The cursor is the first message id of the page, or null
        // for an empty page.
        List<EMMessage> page = conversation.olderThan(startMsgId, pageSize);
        return new EMCursorResult<>(page, page.isEmpty() ? null : page.get(0).getMsgId());
    }

    /** Tells the sender that the logged-in account read its message. */
    public void ackMessageRead(String to, final String msgId) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        EMChatServer.Account sender = EMChatServer.INSTANCE.account(to);
        // The read ack goes over no network here. It looks up the sender's own copy in the
        // sender's conversation with this account, flags it acked and queues onMessageRead for the
        // sender. An unknown id returns quietly.
        final EMConversation conversation = sender.conversation(user, EMConversation.EMConversationType.Chat, false);
        final EMMessage message = conversation == null ? null : conversation.find(msgId);
        if (message == null) {
            return;
        }
        message.setAcked(true);
        EMChatServer.INSTANCE.notify(to, new EMChatServer.Event() {
            @Override
            public void deliver(EMClient client) {
                for (EMMessageListener listener : client.chatManager().listeners) {
                    listener.onMessageRead(Collections.singletonList(message));
                }
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void dispatchReceived(EMMessage message, boolean cmd) {
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            if (cmd) {
                listener.onCmdMessageReceived(messages);
            } else {
                listener.onMessageReceived(messages);
            }
        }
    }
}
