/*
 * Marks one message read in its conversation and, for received one-to-one messages, sends a read
 * receipt to the sender. It does this once per start and then stops.
 */
package com.hyphenate.chatui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.utils.LogUtil2;

/**
 * 从推送通知打开的消息：标为已读，并告知发送方
 */
public class EMMessageReadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or missing extras, leaves both ids null. The service then does nothing
        // and just stops.
        String messageId = intent == null ? null : intent.getStringExtra("messageId");
        String conversationId = intent == null ? null : intent.getStringExtra("conversationId");
        EMConversation conversation = conversationId == null ? null
                : EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null && messageId != null) {
            conversation.markMessageAsRead(messageId);
            EMMessage message = EMClient.getInstance().chatManager().getMessage(messageId);
            // Read receipts are sent only for received one-to-one chat messages, not for group
            // messages or messages this user sent.
            if (message != null && message.direct() == EMMessage.Direct.RECEIVE
                    && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), messageId);
                } catch (HyphenateException e) {
                    // A failed receipt is only logged, and the message stays marked read locally.
                    LogUtil2.e("发送已读回执失败>>>" + e.getMessage());
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
