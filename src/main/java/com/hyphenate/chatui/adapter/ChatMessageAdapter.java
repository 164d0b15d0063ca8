/*
 * Binds each EMMessage to a list row that shows the sender's name and avatar, a formatted send
 * time and the message text.
 */
package com.hyphenate.chatui.adapter;

import com.hyphenate.easeui.utils.EaseUserUtils;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.ActivityHelper;

import java.util.Date;
import java.util.List;

/**
 * 文本聊天消息适配器
 */

public class ChatMessageAdapter extends CommonListAdapter<EMMessage> {
    public ChatMessageAdapter(Context context, List<EMMessage> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ListViewHolder holder, EMMessage message, int position) {
        String username = message.getFrom();
        TextView userView = (TextView) holder.getView(R.id.tv_user_name);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_user_avatar);
        // A sender already in EaseUserUtils.userCache is drawn at once; an uncached sender is
        // handed to EaseUserInfoLoader along with both views, so the loader fills in the name and
        // avatar itself.
        EaseUser user = EaseUserUtils.userCache.get(username);
        if (user == null) {
            new com.hyphenate.easeui.utils.EaseUserInfoLoader(context, username, imageView, userView).load();
        }
        else {
            userView.setText(user.getShowName());
            ActivityHelper.loadAvatar(context, imageView, user.getPhotoUrl(), user.getChatPlacePhoto());
        }
        // getMsgTime is treated as milliseconds and wrapped in a Date for the SDK's timestamp
        // formatter.
        holder.setText(R.id.tv_chat_time, com.hyphenate.util.DateUtils.getTimestampString(new Date(message.getMsgTime())));
        // The cast assumes every message in the list has a text body; any other body type throws
        // ClassCastException here.
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        holder.setText(R.id.tv_chat_message, body.getMessage());
    }
}
