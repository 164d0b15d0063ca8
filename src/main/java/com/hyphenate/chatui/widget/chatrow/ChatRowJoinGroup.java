/*
 * Renders a received join-group notice as one line of text from the message's "content" attribute,
 * with a built-in default when the attribute is absent. Tapping the bubble does nothing.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowJoinGroup extends EaseChatRow{

    private TextView contentView;

    public ChatRowJoinGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ChatRowJoinGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatRowJoinGroup(Context context, EMMessage message, int position, com.hyphenate.easeui.adapter.EaseMessageAdapter adapter) {
        super(context, message, position, adapter);

    }


    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chat_content);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole message list through the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // The fallback text is used only when the attribute is missing, so a join row without the
        // attribute still shows a message.
        String content = message.getStringAttribute("content", "有人加入该群");
        contentView.setText(content);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.ease_row_received_join_group, this);
    }
}
