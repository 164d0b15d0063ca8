// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMConversation): the stored messages of
// one chat (all of them) and the page of them loaded into memory (getAllMessages).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    public enum EMSearchDirection {UP, DOWN}

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> stored = new ArrayList<>();
    private final List<EMMessage> loaded = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        return chatType == EMMessage.ChatType.GroupChat ? EMConversationType.GroupChat
                : chatType == EMMessage.ChatType.ChatRoom ? EMConversationType.ChatRoom : EMConversationType.Chat;
    }

    synchronized void append(EMMessage message) {
        removeMessage(message.getMsgId());
        stored.add(message);
        loaded.add(message);
    }

    /** As at a new login: only the latest message stays in memory. */
    synchronized void unload() {
        loaded.clear();
        if (!stored.isEmpty()) {
            loaded.add(stored.get(stored.size() - 1));
        }
    }

    synchronized EMMessage find(String msgId) {
        for (EMMessage message : stored) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /** Up to pageSize stored messages older than startMsgId (all when it is null), oldest first. */
    synchronized List<EMMessage> olderThan(String startMsgId, int pageSize) {
        EMMessage start = startMsgId == null ? null : find(startMsgId);
        int end = start == null ? (startMsgId == null ? stored.size() : 0) : stored.indexOf(start);
        return new ArrayList<>(stored.subList(Math.max(0, end - pageSize), end));
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public List<EMMessage> getAllMessages() {
        return loaded;
    }

    public synchronized int getAllMsgCount() {
        return stored.size();
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : stored) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    /** Puts the stored messages before startMsgId at the head of the loaded list and returns them. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        List<EMMessage> older = olderThan(startMsgId, pageSize);
        older.removeAll(loaded);
        loaded.addAll(0, older);
        return older;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : stored) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage message = find(msgId);
        if (message != null) {
            message.setUnread(false);
        }
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage message = find(msgId);
        if (message != null) {
            stored.remove(message);
            loaded.remove(message);
        }
    }

    public synchronized void clearAllMessages() {
        stored.clear();
        loaded.clear();
    }

    /**
     * Text messages containing keywords (and sent by from, when given), at most maxCount, oldest
     * first: UP searches before timeStamp, DOWN after it.
     */
    public synchronized List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from,
                                                        EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage message : stored) {
            boolean inRange = direction == EMSearchDirection.UP ? message.getMsgTime() <= timeStamp
                    : message.getMsgTime() >= timeStamp;
            if (inRange && message.getBody() instanceof EMTextMessageBody
                    && ((EMTextMessageBody) message.getBody()).getMessage().contains(keywords)
                    && (from == null || from.equals(message.getFrom()))) {
                found.add(message);
            }
        }
        if (found.size() > maxCount) {
            found = direction == EMSearchDirection.UP ? found.subList(found.size() - maxCount, found.size())
                    : found.subList(0, maxCount);
        }
        return new ArrayList<>(found);
    }
}
