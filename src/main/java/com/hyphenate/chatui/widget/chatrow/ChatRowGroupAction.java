/*
 * Renders a group-activity message from plain string attributes (title, icon, creator, start time,
 * like count, activity id) and lets the user like the activity or open its detail page.
 * onSetUpView fills the views, creates a SubmitPresenter bound to this row and wires the like and
 * comment buttons to onClick. A like goes through presenter.submit, and the result comes back
 * through the SubmitContract.View2 callbacks: onSuccess increments the stored count and saves the
 * message, while showError and onServerFailure show toasts. Sent and received messages use
 * different layouts, and updateStatus shows send progress or sends a read receipt depending on
 * direction.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.Map;

public class ChatRowGroupAction extends EaseChatRow implements View.OnClickListener,SubmitContract.View2{

    private ImageView groupActionIcon;
    private TextView actionTitleView;
    private TextView groupActionNameView;
    private TextView createTimeView;
    private TextView likedCountView;
    private ImageView likedButton;
    private ImageView chatButton;

    /**
     * Like count as read from the message; the like button is selected whenever this is anything
     * other than "0".
     */
    private String thumbsUpCount;
    private String groupActivityId;
    /**
     * Message that was liked, captured at click time so onSuccess updates that message even if
     * this row shows a different one by the time the request returns.
     */
    private EMMessage likedMessage;

    private SubmitContract.Presenter presenter;
    public ChatRowGroupAction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ChatRowGroupAction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatRowGroupAction(Context context, EMMessage message, int position, com.hyphenate.easeui.adapter.EaseMessageAdapter adapter) {
        super(context, message, position, adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_group_action_liked:
                //点赞
                LogUtil2.debug("点击了群活动赞.........");
                String member_id= UserDataManager.getCurrentUserId();
                likedMessage = message;
                // Sends the like for the current activity id and user; the outcome arrives through
                // the View2 callbacks in this class.
                presenter.submit(groupActivityId,member_id);
                break;
            case R.id.iv_group_action_chat:
                //评论
                LogUtil2.debug("点击了群活动评论.........");
                break;
        }
    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {
        ToastUtil.showToast(context,"服务器开了小差，请重新试下吧!");
    }

    @Override
    protected void onBubbleClick() {
        String member_id=UserDataManager.getCurrentUserId();
        // Without an activity id there is no detail page to open, so the tap is ignored. The
        // current user id and the activity id are appended as query parameters to the activity
        // detail URL.
        if (groupActivityId!=null) {
            Map<String, String> params = new ArrayMap<>();
            params.put("userid", member_id);
            params.put("groupActivityId", groupActivityId);
            Bundle bundle = new Bundle();
            bundle.putString("url", HttpUtils.appendParamsWithTail(UrlConstants.activityDetailUrl, params));
            fragment.start(WebViewFragment.newInstance(bundle));
        }
    }

    @Override
    protected void onFindViewById() {
        groupActionIcon = (ImageView) findViewById(R.id.iv_group_action);
        actionTitleView = (TextView) findViewById(R.id.tv_action_title);
        groupActionNameView = (TextView) findViewById(R.id.tv_group_action_name);
        createTimeView = (TextView) findViewById(R.id.tv_create_time);
        likedCountView = (TextView) findViewById(R.id.tv_group_action_liked_count);
        likedButton = (ImageView) findViewById(R.id.iv_group_action_liked);
        chatButton = (ImageView) findViewById(R.id.iv_group_action_chat);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSetUpView() {
        presenter=new SubmitPresenter(this);
        // Each attribute defaults to null when absent, and each null clears the matching text view
        // below so no text from an earlier message remains.
        String title = message.getStringAttribute("title", null);
        String icon = message.getStringAttribute("url", null);
        String createName = message.getStringAttribute("name", null);
        groupActivityId=message.getStringAttribute("id", null);
        String createTime = message.getStringAttribute("StartTime", null);
        thumbsUpCount = message.getStringAttribute("thumbsUpNumber", null);

        LogUtil2.debug("评论数>>>>>>>>>"+message.getStringAttribute("discussNumber",null)+">>>>>提醒时间>>>>"+message.getStringAttribute("remindTime",null));
        if (icon!=null){
            ActivityHelper.loadImage(context,groupActionIcon,icon, R.drawable.ease_group_action_icon);
        }
        if (title!=null){
            actionTitleView.setText(title);
        } else {
            actionTitleView.setText(null);
        }
        if (createName!=null){
            groupActionNameView.setText(createName);
        } else {
            groupActionNameView.setText(null);
        }
        if (createTime!=null){
            createTimeView.setText(String.format(context.getString(R.string.group_action_create_time),createTime));
        } else {
            createTimeView.setText(null);
        }
        if (thumbsUpCount!=null){
            likedCountView.setText(thumbsUpCount);
        } else {
            likedCountView.setText(null);
        }
        // Example: "0" gives an unselected button and "3" a selected one; a null count is not
        // equal to "0", so it also selects the button.
        likedButton.setSelected(!"0".equals(thumbsUpCount));
        updateStatus();

        likedButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
    }

    protected void updateStatus() {
        // For outgoing messages, CREATE and FAIL show the status icon, INPROGRESS shows the
        // progress bar, and SUCCESS hides both.
        if (message.direct() == EMMessage.Direct.SEND) {
            updateSendStatus();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS: // 发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {

            // Incoming messages that are not yet acknowledged get a read receipt, but only in
            // one-to-one chats. A failed receipt is only printed.
            if (!message.isAcked()) {
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
                                message.getMsgId());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


    }

    @Override
    public void onSuccess() {
        // Falls back to the current message when no like click was recorded.
        EMMessage target = likedMessage != null ? likedMessage : message;
        String count = target.getStringAttribute("thumbsUpNumber", null);
        // Adds one to the stored count and treats a missing count as 0, so "4" becomes "5" and
        // null becomes "1". The new value is written back to the message and passed to the chat
        // manager's updateMessage.
        count = String.valueOf((count == null ? 0 : Integer.parseInt(count)) + 1);
        target.setAttribute("thumbsUpNumber",count);
        EMClient.getInstance().chatManager().updateMessage(target);
        // The views are refreshed only when this row still shows the liked message.
        if (target == message) {
            thumbsUpCount = count;
            likedCountView.setText(thumbsUpCount);
            likedButton.setSelected(!"0".equals(thumbsUpCount));
        }
        ToastUtil.showToast(context,"点赞成功!");
    }

    @Override
    protected void onInflatView() {
        // Received messages use the received layout and all others the sent one; both layouts must
        // contain the view ids looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE?
                        R.layout.ease_row_received_group_action : R.layout.ease_row_sent_group_action
                , this);
    }

    @Override
    public void showError(String error) {
        // Shows the presenter's error text, or a default like-failed text when it is null.
        ToastUtil.showToast(context,error==null?"点赞失败，请重试!":error);
    }
}
