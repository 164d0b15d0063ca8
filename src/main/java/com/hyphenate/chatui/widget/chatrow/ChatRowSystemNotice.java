/*
 * Chat row for a system notice whose JSON sits in the "em_system_message" attribute, always shown
 * with the received layout. onSetUpView parses it into a title, an image and a details URL. The
 * URL is kept in a field so that a bubble click can open it in WebViewFragment.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.dalbenix.smartkeyphone.bean.SystemNoticeEntity;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;

/**
 * 收到的 系统通知
 */
public class ChatRowSystemNotice extends EaseChatRow {
    private ImageView noticeImage;
    private TextView titleView;
    private String detailsUrl;


    public ChatRowSystemNotice(Context context, EMMessage message, int position, com.hyphenate.easeui.adapter.EaseMessageAdapter itemClickListener) {
        super(context, message, position, itemClickListener);
    }

    public ChatRowSystemNotice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRowSystemNotice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onBubbleClick() {
        // A null URL means the attribute was missing, the parse failed, or the notice JSON carried
        // no URL, so the click is ignored.
        if (detailsUrl == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", detailsUrl);
        fragment.start(WebViewFragment.newInstance(args));
    }

    @Override
    protected void onFindViewById() {
        noticeImage = (ImageView) findViewById(R.id.iv_system_notice_image);
        titleView = (TextView) findViewById(R.id.tv_system_notice_title);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole adapter, not only this row.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onSetUpView() {
        // A parse failure is caught and logged. The title and image then keep their earlier values.
        detailsUrl = null;
        try {
            String shopInfo = message.getStringAttribute("em_system_message");
            SystemNoticeEntity systemNotice = JsonUtil.getGson().fromJson(shopInfo, SystemNoticeEntity.class);
            // The URL is stored before the image and title are set, so a failure in either of them
            // still leaves the click target in place.
            detailsUrl = systemNotice.getDetailsUrl();
            ActivityHelper.loadCornerImage(context, noticeImage, systemNotice.getImageUrl(), -1, 6);
            titleView.setText(systemNotice.getTitle());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onInflatView() {
        // Direction is ignored: every message routed here uses the same received-notice layout.
        inflater.inflate(R.layout.ease_row_received_system_notice, this);
    }
}
