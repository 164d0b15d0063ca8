/*
 * Renders one chat message as a row. The layout depends on whether the message was received or
 * sent. An image message shows its local thumbnail, a text message shows its text, and every other
 * type shows a digest string. The overrides split the work: onInflatView picks the layout,
 * onFindViewById caches the two views, onSetUpView fills them, and onBubbleClick dispatches on the
 * message type to voice playback or to another activity.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.ui.EaseShowBaiduMapActivity;
import com.hyphenate.easeui.ui.EaseVideoPlayActivity;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.utils.FileOpenUtils;
import com.renvafen.utils.ActivityHelper;

import java.io.File;
import java.io.IOException;

/**
 * 内置消息行：文字、大表情、图片直接显示；语音点击播放，视频、文件、位置显示摘要，点击打开
 */
public class EaseChatRowDefault extends EaseChatRow {
    private TextView contentView;
    private ImageView imageView;

    public EaseChatRowDefault(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Both layouts must contain tv_chatcontent and iv_chatimage, because onFindViewById looks
        // up both ids whatever the direction.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE
                ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        imageView = (ImageView) findViewById(R.id.iv_chatimage);
    }

    @Override
    protected void onSetUpView() {
        // Exactly one of the two views is shown: an image message hides the text view, and every
        // other type hides the image view.
        boolean image = message.getType() == EMMessage.Type.IMAGE;
        imageView.setVisibility(image ? VISIBLE : GONE);
        contentView.setVisibility(image ? GONE : VISIBLE);
        if (image) {
            // Loads the thumbnail's local path rather than the full image, passing the default
            // avatar drawable as well.
            ActivityHelper.loadImage(context, imageView, ((EMImageMessageBody) message.getBody()).thumbnailLocalPath(),
                    R.drawable.ic_conversation_avatar_default);
        } else if (message.getType() == EMMessage.Type.TXT) {
            contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        } else {
            // Voice, video, file, location and any other type show only the digest here; their
            // content is reached through onBubbleClick.
            contentView.setText(EaseMessageUtils.getMessageDigest(message, context));
        }
        // Only an outgoing message still in progress asks for a send-status update; received or
        // finished messages skip it.
        if (message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.INPROGRESS) {
            updateSendStatus();
        }
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole adapter rather than this row alone, so every visible row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        // Types with no case here, such as TXT and IMAGE, do nothing on click.
        switch (message.getType()) {
            case VOICE:
                playVoice(((EMFileMessageBody) message.getBody()).getLocalUrl());
                break;
            case VIDEO:
                context.startActivity(new Intent(context, EaseVideoPlayActivity.class)
                        .putExtra("VideoUrl", ((EMFileMessageBody) message.getBody()).getLocalUrl())
                        .putExtra("VideoTitle", ((EMFileMessageBody) message.getBody()).getFileName()));
                break;
            case FILE:
                FileOpenUtils.openFile(new File(((EMFileMessageBody) message.getBody()).getLocalUrl()), context);
                break;
            case LOCATION:
                // The extra keys below must match the names the map activity reads.
                EMLocationMessageBody location = (EMLocationMessageBody) message.getBody();
                context.startActivity(new Intent(context, EaseShowBaiduMapActivity.class)
                        .putExtra("latitude", location.getLatitude())
                        .putExtra("longitude", location.getLongitude())
                        .putExtra("address", location.getAddress()));
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new MediaPlayer on each click; prepare is synchronous, so start runs only once the
     * source is ready. An IOException from setDataSource or prepare releases the player at once
     * and shows a toast.
     */
    private void playVoice(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // OnCompletionListener receives the finished player, so the method reference releases
            // that same instance when playback ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException e) {
            player.release();
            ActivityHelper.showToast(context, context.getString(R.string.voice_play_failed));
        }
    }
}
