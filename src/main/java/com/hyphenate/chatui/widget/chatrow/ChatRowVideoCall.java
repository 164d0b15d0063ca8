package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 视频通话消息条目
 */
public class ChatRowVideoCall extends EaseChatRow {
    private TextView contentView;

    public ChatRowVideoCall(Context context, EMMessage message, int position, com.hyphenate.easeui.a.c itemClickListener) {
        super(context, message, position, itemClickListener);
    }

    public ChatRowVideoCall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRowVideoCall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A call record has no click action, and 式() does no refresh.
     */
    @Override
    protected void 士() {
    }

    @Override
    protected void 始() {
        contentView = (TextView) findViewById(R.id.tv_chat_content);
    }

    @Override
    protected void 式() {
    }


    @Override
    protected void 示() {
        // The cast relies on the provider giving this row only TXT messages flagged
        // "is_video_call". Any other body type throws ClassCastException.
        EMTextMessageBody txtBody = (EMTextMessageBody) 士.getBody();
        contentView.setText(txtBody.getMessage());
    }


    @Override
    protected void 驶() {
        // Direction picks the layout, and both provider ids (16 and 17) build this class.
        驶.inflate(士.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_video_call : R.layout.ease_row_sent_video_call, this);
    }
}
