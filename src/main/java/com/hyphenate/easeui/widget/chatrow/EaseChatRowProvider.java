/*
 * Lets custom message rows plug into the adapter: the number of extra view types, the type of a
 * given message, and building that row.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;

/**
 * 自定义消息行：类型数、某条消息的类型（不是自定义消息返回 -1 或 0）、创建行
 */
public interface EaseChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(Context context, EMMessage message, int position, int viewType, EaseMessageAdapter adapter);
}
