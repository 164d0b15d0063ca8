/*
 * Connects an EMConversation to a ListView through an EaseMessageAdapter and offers refresh
 * helpers that also scroll. The nick flag and the item click listener may be set before init. They
 * are stored here and copied into the adapter when init creates it, and later changes are passed
 * straight through. Before init, every refresh call does nothing and getItem returns null.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowProvider;
import com.renvafen.fragmentation.BaseFragment;

/**
 * 聊天页的消息列表：把会话接到页面的 ListView 上，提供刷新和滚动
 */
public class EaseChatMessageList {
    private final Context context;
    private final ListView listView;
    private EaseMessageAdapter adapter;
    private MessageListItemClickListener itemClickListener;
    /**
     * Kept so a value set before init is not lost when the adapter is created.
     */
    private boolean showUserNick;

    public EaseChatMessageList(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        if (adapter != null) {
            adapter.setShowUserNick(showUserNick);
        }
    }

    /**
     * Each call builds a fresh adapter, replacing any earlier one. The stored settings are applied
     * before it is attached to the list.
     */
    public void init(EMConversation conversation, BaseFragment fragment, EaseChatRowProvider provider) {
        adapter = new EaseMessageAdapter(context, conversation);
        adapter.setRowProvider(provider, fragment);
        adapter.setShowUserNick(showUserNick);
        adapter.setItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
        if (adapter != null) {
            adapter.setItemClickListener(listener);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * 刷新并滚到最后一条
     */
    public void refreshSelectLast() {
        if (adapter != null) {
            adapter.refresh();
            // Selects the last position, so the newest message is in view after the refresh.
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * 发出新消息后：刷新并滚到最后一条
     */
    public void refreshMessages() {
        refreshSelectLast();
    }

    /**
     * 刷新并滚到 position（加载更早的消息后保持原来的位置）
     */
    public void refreshSeekTo(int position) {
        if (adapter != null) {
            adapter.refresh();
            // position is taken in terms of the refreshed data. The caller must work it out after
            // the new messages are counted in.
            listView.setSelection(position);
        }
    }

    public EMMessage getItem(int position) {
        return adapter == null ? null : adapter.getItem(position);
    }

    public interface MessageListItemClickListener {
        void onSendFailed(String error);

        void onBubbleLongClick(EMMessage message, View view);

        void onUserAvatarClick(String username);

        boolean onBubbleClick(EMMessage message);

        void onResendClick(EMMessage message);
    }
}
