/*
 * Backs a chat message list with a snapshot of the conversation's loaded messages, taken by
 * refresh, so new messages appear only after the next refresh. A row's view type is the provider's
 * custom type when that is positive, otherwise 0 for received and 1 for sent. getView asks the
 * provider for a row for types from 14 up, uses a default row otherwise, then binds the message on
 * every call.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowDefault;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowProvider;
import com.renvafen.fragmentation.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表的数据：会话中已加载的消息，自定义消息行交给 EaseChatRowProvider
 */
public class EaseMessageAdapter extends BaseAdapter {
    /** 内置消息行类型 0 收、1 发；自定义类型从 14 起 */
    private static final int BUILT_IN_TYPE_COUNT = 14;

    private final Context context;
    private final EMConversation conversation;
    private final List<EMMessage> messages = new ArrayList<>();
    private EaseChatRowProvider provider;
    private BaseFragment fragment;
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseMessageAdapter(Context context, EMConversation conversation) {
        this.context = context;
        this.conversation = conversation;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setRowProvider(EaseChatRowProvider provider, BaseFragment fragment) {
        this.provider = provider;
        this.fragment = fragment;
    }

    /**
     * 重新取会话中已加载的消息，并标为已读
     */
    public void refresh() {
        messages.clear();
        // Copies while holding the conversation's lock, which only excludes other code
        // synchronizing on the same conversation object.
        synchronized (conversation) {
            messages.addAll(conversation.getAllMessages());
        }
        // Each refresh also marks the conversation's messages read.
        conversation.markAllMessagesAsRead();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every type below this count; with two custom types the count is 16 and
        // valid types run from 0 to 15.
        return BUILT_IN_TYPE_COUNT + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (provider != null) {
            int type = provider.getCustomChatRowType(message);
            // Zero or negative means no custom row; a positive type below 14 is still returned
            // here, but getView then gives it the default row.
            if (type > 0) {
                return type;
            }
        }
        return message.direct() == EMMessage.Direct.RECEIVE ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        // ListView hands back only a recycled view of the same type, so a reused row already fits
        // this message's type.
        EaseChatRow row = (EaseChatRow) convertView;
        if (row == null) {
            int type = getItemViewType(position);
            if (type >= BUILT_IN_TYPE_COUNT && provider != null) {
                row = provider.getCustomChatRow(context, message, position, type, this);
            }
            if (row == null) {
                row = new EaseChatRowDefault(context, message, position, this);
            }
        }
        // Binds on every call, recycled rows included, so each row shows the message at its
        // current position.
        row.setUpView(message, position, itemClickListener, fragment, showUserNick);
        return row;
    }
}
