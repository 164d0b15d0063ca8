/*
 * Renders a received chat message whose "em_action_promote" attribute holds a JSON promotion,
 * showing its image and title and opening its URL in a web view when the bubble is tapped.
 * onSetUpView parses the attribute and stores the URL in actionUrl, which onBubbleClick later
 * reads. onSetUpView writes into the views found by onFindViewById, so those views must already be
 * looked up.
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
import com.dalbenix.smartkeyphone.bean.ActionPromoteEntity;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;

public class ChatRowActionPromote extends EaseChatRow{

    private String actionUrl;

    private ImageView actionImage;
    private TextView actionTitleView;

    public ChatRowActionPromote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ChatRowActionPromote(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatRowActionPromote(Context context, EMMessage message, int position, com.hyphenate.easeui.adapter.EaseMessageAdapter adapter) {
        super(context, message, position, adapter);

    }

    @Override
    protected void onBubbleClick() {
        // actionUrl stays null when set-up failed or the JSON carried no URL, so the tap is
        // ignored instead of opening a page with no address.
        if (actionUrl == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url",actionUrl);
        fragment.start(WebViewFragment.newInstance(bundle));
    }

    @Override
    protected void onFindViewById() {
        actionImage = (ImageView) findViewById(R.id.iv_action_image);
        actionTitleView = (TextView) findViewById(R.id.tv_action_title);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole message list through the adapter, not just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // Cleared first so that a failed parse below cannot leave the URL of a message this view
        // showed earlier.
        actionUrl = null;
        try {
            String jsonString = message.getStringAttribute("em_action_promote");
            ActionPromoteEntity promoteEntity = JsonUtil.getInstance().fromJson(jsonString, ActionPromoteEntity.class);
            actionUrl = promoteEntity.getActionUrl();
            ActivityHelper.loadImage(context,actionImage,promoteEntity.getActionImageUrl(),-1,6);
            actionTitleView.setText(promoteEntity.getActionTitle());
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.ease_row_received_action_promote, this);
    }
}
