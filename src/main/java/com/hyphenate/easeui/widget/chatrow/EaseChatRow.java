/*
 * Provides the base for one message row in the chat list. The constructor lets the subclass
 * inflate its layout, then finds the shared views, any of which may be missing, and then lets the
 * subclass find its own. On each bind, setUpView fills the shared timestamp, avatar, nick, ack and
 * send-status parts, then the subclass content, then the click listeners. Taps go to the list
 * listener first. updateSendStatus hooks the message's send callbacks so the status views and the
 * subclass view refresh on the UI thread.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.util.DateUtils;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;

import java.util.Date;

/**
 * 聊天消息行的基类：时间、头像、昵称、发送状态由这里处理，内容由子类的 onInflatView /
 * onFindViewById / onSetUpView 给出；状态变化时调 onUpdateView，点气泡调 onBubbleClick
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected EaseMessageAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected BaseFragment fragment;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;
    protected boolean showUserNick;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;

    public EaseChatRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseChatRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The only constructor that sets up the row. The attribute-based constructors leave every
     * field unset.
     */
    public EaseChatRow(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        // Must inflate into this row before the lookups below. Any id the layout lacks stays null,
        // which is why each shared view is null-checked later.
        onInflatView();
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        ackedView = (TextView) findViewById(R.id.tv_ack);
        onFindViewById();
    }

    /**
     * 绑定一条消息（行被复用时也会再调）
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener listener,
                          BaseFragment fragment, boolean showUserNick) {
        this.message = message;
        this.position = position;
        this.itemClickListener = listener;
        this.fragment = fragment;
        this.showUserNick = showUserNick;
        // Shared parts are set before the subclass content, and the listeners last. A reused row
        // therefore gets listeners that capture the new message.
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    private void setUpBaseView() {
        if (timeStampView != null) {
            // Asks the adapter for the previous row's message, so the adapter must already hold
            // the list this position refers to.
            EMMessage previous = position == 0 ? null : adapter.getItem(position - 1);
            // Shown for the first row or when the gap exceeds 300000 ms (5 minutes). For example,
            // a 360000 ms gap shows it and a 120000 ms gap hides it.
            boolean show = previous == null || message.getMsgTime() - previous.getMsgTime() > 5 * 60 * 1000;
            timeStampView.setVisibility(show ? VISIBLE : GONE);
            timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        }
        EaseUser user = EaseUserUtils.getUser(message.getFrom());
        if (userAvatarView != null) {
            ActivityHelper.loadImage(context, userAvatarView, user == null ? null : user.getPhotoUrl(),
                    user == null ? R.drawable.ic_conversation_avatar_default : EaseUserUtils.getAvatarResId(user));
        }
        if (usernickView != null) {
            // The nick is shown only for received messages, and only when the list asks for nicks.
            boolean show = showUserNick && message.direct() == EMMessage.Direct.RECEIVE;
            usernickView.setVisibility(show ? VISIBLE : GONE);
            usernickView.setText(user == null ? message.getFrom() : EaseUserUtils.getUserTitle(context, user));
        }
        if (ackedView != null) {
            ackedView.setVisibility(message.direct() == EMMessage.Direct.SEND && message.isAcked() ? VISIBLE : GONE);
        }
        updateStatusViews();
    }

    private void updateStatusViews() {
        // Received messages keep whatever the layout set, since only sent messages have a send
        // status.
        if (message.direct() != EMMessage.Direct.SEND) {
            return;
        }
        EMMessage.Status status = message.status();
        if (progressBar != null) {
            progressBar.setVisibility(status == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(status == EMMessage.Status.FAIL ? VISIBLE : GONE);
        }
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(v -> {
                // The list listener gets the click first. The row's own onBubbleClick runs only if
                // there is no listener or it returns false.
                if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                    onBubbleClick();
                }
            });
            bubbleLayout.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message, v);
                }
                // Always consumes the long click, so no plain click follows it.
                return true;
            });
        }
        if (statusView != null) {
            statusView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onResendClick(message);
                }
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            });
        }
    }

    /**
     * 发送中的消息：进度、成功、失败时刷新本行
     */
    protected void updateSendStatus() {
        // Replaces any callback already on the message with one tied to this row.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // post moves the refresh onto the view's UI thread, where views must be updated.
                post(EaseChatRow.this::onStatusChanged);
            }

            @Override
            public void onError(int code, String error) {
                post(() -> {
                    // The status views are refreshed before the failure is reported to the
                    // listener.
                    onStatusChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onSendFailed(error);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                post(EaseChatRow.this::onStatusChanged);
            }
        });
    }

    private void onStatusChanged() {
        // Shared status views are refreshed first, then the subclass updates its own parts.
        updateStatusViews();
        onUpdateView();
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
