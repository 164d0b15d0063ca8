/*
 * Chat row for a text message flagged as a voice call record. It shows the message's plain text
 * body in the sent or received voice-call layout and keeps no state beyond the bound text view.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 语音聊天记录条目
 */
public class ChatRowVoiceCall extends EaseChatRow {
    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, com.hyphenate.easeui.adapter.EaseMessageAdapter itemClickListener) {
        super(context, message, position, itemClickListener);
    }

    public ChatRowVoiceCall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRowVoiceCall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A call record has no click action, and onUpdateView() does no refresh.
     */
    @Override
    protected void onBubbleClick() {
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chat_content);
    }

    @Override
    protected void onUpdateView() {
    }


    @Override
    protected void onSetUpView() {
        // The cast holds for rows built by DefaultChatRowProvider, which routes only TXT messages
        // carrying "is_voice_call" here. Any other body type would throw ClassCastException.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        contentView.setText(txtBody.getMessage());
    }

    @Override
    protected void onInflatView() {
        // A RECEIVE message gets the received call layout, and all others get the sent one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_voice_call : R.layout.ease_row_sent_voice_call, this);
    }
}
