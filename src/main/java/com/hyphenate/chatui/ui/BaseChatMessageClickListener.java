package com.hyphenate.chatui.ui;

import android.view.View;

import com.hyphenate.chat.EMMessage;

/**
 * The message is bound when the listener is made, so each message needs its own listener. A click
 * passes that message.
 */
final class BaseChatMessageClickListener implements View.OnClickListener {

    private final com.hyphenate.easeui.widget.EaseChatMessageList.MessageListItemClickListener outer;
    private final EMMessage message;

    private BaseChatMessageClickListener(com.hyphenate.easeui.widget.EaseChatMessageList.MessageListItemClickListener outer,
            EMMessage message) {
        this.outer = outer;
        this.message = message;
    }

    public static View.OnClickListener create(com.hyphenate.easeui.widget.EaseChatMessageList.MessageListItemClickListener outer,
            EMMessage message) {
        return new BaseChatMessageClickListener(outer, message);
    }

    @Override
    public void onClick(View view) {
        outer.onBubbleClick(message);
    }
}
