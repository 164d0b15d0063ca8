// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMMessage): one chat message with its
// body, routing, status and extension attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private final Direct direct;
    private Status status = Status.CREATE;
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private boolean unread;
    private boolean acked;
    private EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        message.unread = true;
        return message;
    }

    private static EMMessage create(Type type, EMMessageBody body, String to) {
        EMMessage message = createSendMessage(type);
        message.addBody(body);
        message.setTo(to);
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return create(Type.TXT, new EMTextMessageBody(content), to);
    }

    /** Null when the file does not exist. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginal, String to) {
        // sendOriginal is ignored in this stub, while the SDK uses it to decide whether the
        // full-size image is sent.
        return new File(filePath).exists() ? create(Type.IMAGE, new EMImageMessageBody(new File(filePath)), to) : null;
    }

    /** Null when the file does not exist. */
    public static EMMessage createVoiceSendMessage(String filePath, int seconds, String to) {
        return new File(filePath).exists() ? create(Type.VOICE, new EMVoiceMessageBody(new File(filePath), seconds), to) : null;
    }

    /** Null when the video does not exist. */
    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int seconds, String to) {
        return new File(videoPath).exists() ? create(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, seconds), to) : null;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return create(Type.LOCATION, new EMLocationMessageBody(address, latitude, longitude), to);
    }

    /** Null when the file does not exist. */
    public static EMMessage createFileSendMessage(String filePath, String to) {
        return new File(filePath).exists() ? create(Type.FILE, new EMNormalFileMessageBody(new File(filePath)), to) : null;
    }

    /** The copy that the receiving account stores: same id, time, body and attributes. */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.msgTime = msgTime;
        copy.body = body;
        copy.attributes.putAll(attributes);
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other party of a one-to-one message. */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    /** The group for group messages, else the other party. */
    public String conversationId() {
        return chatType == ChatType.Chat ? getUserName() : to;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isAcked() {
        return acked;
    }

    void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (!(value instanceof String)) {
            throw new HyphenateException(EMError.ATTRIBUTE_NOT_FOUND, "attribute " + key + " not found");
        }
        return (String) value;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
