/*
 * Renders a received dynamic message from the JSON in the "em_mlq_dynamic" attribute. It shows the
 * sender's avatar, name, time and title plus either the text content or a photo, and opens the
 * details URL in a web view on tap. onSetUpView stores that URL in detailsUrl for onBubbleClick
 * and fills the views that onFindViewById looked up.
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
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.bean.MLQDynamicMessage;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;

public class ChatRowMlqDynamic extends EaseChatRow{

    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView titleView;
    private TextView contentView;
    private ImageView photoView;
    /**
     * Details link from the last successful parse, or null, in which case a tap does nothing.
     */
    private String detailsUrl;
    public ChatRowMlqDynamic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ChatRowMlqDynamic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatRowMlqDynamic(Context context, EMMessage message, int position, com.hyphenate.easeui.adapter.EaseMessageAdapter adapter) {
        super(context, message, position, adapter);

    }

    @Override
    protected void onBubbleClick() {
        if (detailsUrl == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url",detailsUrl);
        fragment.start(WebViewFragment.newInstance(bundle));
    }

    @Override
    protected void onFindViewById() {
        avatarView = (ImageView) findViewById(R.id.iv_mlq_dynamic_avatar);
        nameView = (TextView) findViewById(R.id.tv_mlq_dynamic_name);
        timeView = (TextView) findViewById(R.id.tv_mlq_dynamic_time);
        titleView = (TextView) findViewById(R.id.tv_mlq_dynamic_title);
        contentView = (TextView) findViewById(R.id.tv_mlq_dynamic_content);
        photoView = (ImageView) findViewById(R.id.iv_mlq_dynamic_photo);

    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // Cleared before parsing so a failed parse cannot leave the link of an earlier message.
        detailsUrl = null;
        try {
            String jsonString = message.getStringAttribute("em_mlq_dynamic");
            MLQDynamicMessage dynamicMessage=JsonUtil.getInstance().fromJson(jsonString,MLQDynamicMessage.class);
            detailsUrl = dynamicMessage.getDetailsUrl();
            ActivityHelper.loadAvatar(context,avatarView,dynamicMessage.getSendUserPhoto(), R.drawable.ic_conversation_avatar_default);
            nameView.setText(dynamicMessage.getSendUserName());
            titleView.setText(dynamicMessage.getSendTitle());
            timeView.setText(dynamicMessage.getSendTime());
            // A message with an empty photo field shows its text and hides the photo view;
            // otherwise the photo replaces the text. Both visibilities are set each time so the
            // row does not keep the layout of a previous message.
            String photo = dynamicMessage.getDynamicPhoto();
            if (StringUtil.isEmpty(photo)){
                contentView.setVisibility(VISIBLE);
                photoView.setVisibility(GONE);
                contentView.setText(dynamicMessage.getSendContent());
            }else {
                photoView.setVisibility(VISIBLE);
                contentView.setVisibility(GONE);
                ActivityHelper.loadImage(context,photoView,photo, R.drawable.ease_share_goods_icon);
            }
        }catch (Exception ex){
            // Any exception from reading or parsing is printed, and views filled before it keep
            // their new values.
            ex.printStackTrace();
        }

    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.ease_row_received_mlq_dynamic, this);
    }
}
