/*
 * Lets the user pick one or several existing chats and forwards content to them: a stored message
 * by id, a goods share, or plain text, each read from the launching intent. initViews checks
 * auto-login, reads the extras and adds a list header with friend and group pickers and a search
 * box. loadConversations then fills the shared conversations list in the background, and
 * showConversations hands that list to the adapter. A row tap or a multi-select confirm turns each
 * chosen conversation into a PlainRecord and opens showForwardDialog, whose positive button leads
 * to onConfirmForward; that method sends the content and any leave message, then closes the
 * activity.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.utils.EaseUserUtils;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.adapter.ConversationAdapter;
import com.hyphenate.chatui.domain.PlainRecord;
import com.hyphenate.chatui.messaging.MessageSender;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.chatui.widget.ForwardMessageDialog;
import com.hyphenate.easeui.domain.EaseUser;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.fragmentation.anim.DefaultHorizontalAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 聊天记录转发
 */
public class ForwardMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.lv_contact)
    ListView lvContact;
    private ConversationAdapter adapter;
    /**
     * Set by setLeaveMessage from the confirm dialog; onConfirmForward sends it to every target
     * after the main content.
     */
    private String leaveMessage;
    /**
     * The same list instance is filled by loadAllConversations and handed to the adapter, which is
     * why onMultiSelectClick can test this field for emptiness.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    /**
     * These extras decide what onConfirmForward sends: forwardMsgId wins over the goods and shop
     * pair, which wins over forwardText.
     */
    private String forwardMsgId;
    private String forwardText;
    private String goodsInfo = null;
    private String shopInfo = null;
    /**
     * While true, rows show checkboxes and onItemClick toggles a row's check instead of forwarding
     * at once.
     */
    private boolean multiSelect = false;
    /**
     * Reused for every dialog: it is cleared and refilled on each row tap or multi-select confirm.
     */
    private List<PlainRecord> forwardTargets = new ArrayList<>();

    void onPickFriendClick(View view) {
        // 选择好友
        Bundle args = new Bundle();
        // Opens the contact picker in fl_content with isShowMultiple set, so several friends can
        // be chosen there.
        args.putBoolean("isShowMultiple", true);
        loadRootFragment(R.id.fl_content, ChatContactFragment.newInstance(args));
    }

    void onPickGroupClick(View view) {
        // 选择群组
        loadRootFragment(R.id.fl_content, new GroupPickFragment());
    }

    /**
     * Runs on each search text change; before the first load the adapter is null and the text is
     * ignored.
     */
    void filterConversations(CharSequence s) throws Exception {
        if (s != null && adapter != null) {
            adapter.getFilter().filter(s);
        }
    }

    /**
     * 显示会话列表
     */
    private void showConversations(List<EMConversation> conversations) {
        // The adapter is built once with the loaded list; later calls keep that list and only ask
        // the adapter to redraw.
        if (adapter == null) {
            adapter = new ConversationAdapter(this, conversations, R.layout.list_item_forward_pick_contact);
            lvContact.setAdapter(adapter);
            lvContact.setOnItemClickListener(ForwardMessageActivity.this);
            lvContact.setOnTouchListener(this::onListTouch);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    void onConversationsLoaded(List list) throws Exception {
        // lvContact becomes null once ButterKnife.unbind runs in onDestroy, so a load that
        // finishes after the activity is destroyed does nothing.
        if (lvContact != null) {
            showConversations(list);
        }
    }

    /**
     * The right title button has two roles: with any row checked it confirms the choice, otherwise
     * it switches multi-select mode on or off and updates the title texts.
     */
    void onMultiSelectClick(View view) {
        if (adapter == null) {
            return;
        }

        if (ListUtil.isNullOrEmpty(conversations)) {
            return;
        }

        boolean isAnyChecked = adapter.isAnyChecked();
        if (isAnyChecked) {
            forwardTargets.clear();
            // checkedStates is indexed like the adapter items, without the list header, so index i
            // matches adapter.getItem(i).
            boolean[] checkedStates = adapter.checkedStates;
            //遍历所有的状态
            for (int i = 0; i < checkedStates.length; i++) {
                if (!checkedStates[i]) {
                    continue;
                }
                EMConversation conversation = adapter.getItem(i);
                if (conversation == null) {
                    continue;
                }
                String tid = conversation.conversationId();
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    // Group conversations are looked up under their id with this prefix; a
                    // conversation with no matching EaseUser is left out of the targets.
                    tid = ".-.+group" + tid;
                }

                EaseUser easeUser = EaseUserUtils.getUser(tid);
                if (easeUser == null) {
                    continue;
                }

                // title holds the id the senders use as username, and id records the chat kind (1
                // for a group, 0 otherwise); extra, content and count carry the name and photos
                // passed on to ForwardMessageDialog.
                PlainRecord record = new PlainRecord();
                record.extra = easeUser.getShowName();
                record.title = easeUser.getTEaseMobID();
                record.content = easeUser.getPhotoUrl();
                record.count = easeUser.getChatPlacePhoto();
                record.id = conversation.getType() == EMConversation.EMConversationType.GroupChat ? 1 : 0;
                forwardTargets.add(record);
            }
            showForwardDialog(forwardTargets);
        } else {
            multiSelect = !multiSelect;
            if (multiSelect) {
                titleBar.setTitle("选择多个发送");
                titleBar.setRightTitle("单选");
                adapter.setShowCheck(true);
                adapter.notifyDataSetChanged();
            } else {
                titleBar.setTitle("发送给");
                titleBar.setRightTitle("多选");
                adapter.setShowCheck(false);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 加载会话列表
     */
    private void loadConversations(List<EMConversation> conversations) {
        // The list is filled inside doOnNext, with scheduling from RxSchedulers.ioMainSingle, and
        // the subscriber receives the same list instance once it has been filled.
        io.reactivex.Observable.just(conversations)
                .doOnNext(ForwardMessageActivity::loadAllConversations)
                .compose(RxSchedulers.ioMainSingle())
                .subscribe(this::onConversationsLoaded);
    }

    /**
     * 取出有消息的单聊和群聊会话, 按最后一条消息时间倒序排列
     */
    static void loadAllConversations(List<EMConversation> list) throws Exception {
        try {
            // Iteration and sorting run while holding the map's monitor; any exception is only
            // printed, leaving the list with the conversations added before it.
            Map<String, EMConversation> allConversations = EMClient.getInstance().chatManager().getAllConversations();
            synchronized (allConversations) {
                for (EMConversation conversation : allConversations.values()) {
                    String id = conversation.conversationId();
                    // Kept are conversations with at least one message whose id starts with user,
                    // sysuser or indoor, plus every group chat that has messages.
                    if (id != null && (id.startsWith("user") || id.startsWith("sysuser") || id.startsWith("indoor")
                            || conversation.getType() == EMConversation.EMConversationType.GroupChat)
                            && conversation.getAllMessages().size() != 0) {
                        list.add(conversation);
                    }
                }
                Collections.sort(list, ForwardMessageActivity::compareByLastMessageTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders newest first: last message times 200 and 100 give -1, so the first conversation is
     * placed earlier. Comparing rather than subtracting avoids overflow when narrowing a long
     * difference to int. getLastMessage is non-null here because only conversations with messages
     * were kept.
     */
    static int compareByLastMessageTime(EMConversation conversation, EMConversation other) {
        long msgTime = conversation.getLastMessage().getMsgTime();
        long otherMsgTime = other.getLastMessage().getMsgTime();
        return msgTime == otherMsgTime ? 0 : msgTime > otherMsgTime ? -1 : 1;
    }

    /**
     * 显示转发确认对话框
     */
    public void showForwardDialog(List<PlainRecord> checkedRecords) {
        // One target gives the title 发送给: and a plain 发送 button; three targets give 分别发送给: and
        // 发送(3).
        String title = checkedRecords.size() == 1 ? "发送给:" : "分别发送给:";
        String positive = checkedRecords.size() == 1 ? "发送" : String.format("发送(%1$s)", checkedRecords.size());

        ForwardMessageDialog messageDialog = new ForwardMessageDialog(this.activity, checkedRecords);
        // The positive button gets both the click handler and setLeaveMessage, which receives the
        // typed leave message; touching outside does not close the dialog.
        messageDialog.build()
                .setCanceledOnTouchOutside(false)
                .setTitle(title)
                .setNegativeButton((View.OnClickListener) null)
                .setPositiveButton(positive,
                        v -> onConfirmForward(checkedRecords, v),
                        this::setLeaveMessage)
                .show();
    }

    /**
     * 保存对话框中输入的留言
     */
    void setLeaveMessage(String message) {
        leaveMessage = message;
        LogUtil2.d("留言>>>>>" + leaveMessage);
    }

    void onConfirmForward(List<PlainRecord> checkedRecords, View view) {
        // Only one kind of content is sent per confirm, picked in this order, and goods sharing
        // needs both goodsInfo and shopInfo. With none of them set, the toast shows and the
        // activity stays open without sending the leave message.
        if (forwardMsgId != null) {
            // 单条转发
            forwardOriginalMessage(checkedRecords);
        } else if (shopInfo != null && goodsInfo != null) {
            // 分享商品
            shareGoodsToTargets(checkedRecords);
        } else if (forwardText != null) {
            // 发送原始文本
            sendTextToTargets(checkedRecords, forwardText);
        } else {
            ActivityHelper.showToast(activity, "转发内容不合法!");
            return;
        }

        // The leave message goes out after the forwarded content; the success toast and finish
        // follow however many targets were skipped.
        sendLeaveWord(checkedRecords, leaveMessage);

        ToastUtil.showSuccess(activity, "转发成功!");
        finish();
    }

    /**
     * 转发原始消息
     */
    private void forwardOriginalMessage(List<PlainRecord> checkedRecords) {
        for (PlainRecord r : checkedRecords) {
            String username = r.title;
            if (username == null) {
                continue;
            }

            // The message is looked up again for each target; if it cannot be found, every target
            // is skipped.
            EMMessage message = EMClient.getInstance().chatManager().getMessage(forwardMsgId);
            if (message == null) {
                continue;
            }

            // Records with id 1 (group) map to chat type 2 for MessageSender and all others map to
            // 1; the other send methods use the same mapping.
            int chatType = r.id == 1 ? 2 : 1;
            switch (message.getType()) {
                case TXT:
                    String content = ((EMTextMessageBody) message.getBody()).getMessage();
                    // Big expression messages are resent through sendAttachment together with
                    // their em_expression_id attribute; other text goes through sendText.
                    if (message.getBooleanAttribute("em_is_big_expression", false)) {
                        String expressionId = message.getStringAttribute("em_expression_id", null);
                        MessageSender.getInstance(chatType, username).sendAttachment(content, expressionId);
                        continue;
                    }
                    MessageSender.getInstance(chatType, username).sendText(content);
                    continue;
                case IMAGE:
                    EMImageMessageBody imageMessageBody = ((EMImageMessageBody) message.getBody());
                    String imagePath = imageMessageBody.getLocalUrl();
                    // Images with no local path are skipped, and when the full file no longer
                    // exists the thumbnail path is sent instead; any other message type is not
                    // forwarded.
                    if (imagePath == null) {
                        continue;
                    }
                    if (!new File(imagePath).exists()) {
                        imagePath = ((EMImageMessageBody) message.getBody()).thumbnailLocalPath();
                    }
                    MessageSender.getInstance(chatType, username).sendImage(imagePath);
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * 分享商品
     */
    private void shareGoodsToTargets(List<PlainRecord> checkedRecords) {
        for (PlainRecord record : checkedRecords) {
            String username = record.title;
            if (username == null) {
                continue;
            }
            int chatType = record.id == 1 ? 2 : 1;
            // Each target gets its own map, which carries the goods and shop strings as attributes
            // on a 商品分享 text.
            Map<String, Object> attributes = new ArrayMap<>();
            attributes.put("em_shareGood", goodsInfo);
            attributes.put("shopInfo", shopInfo);
            MessageSender.getInstance(chatType, username).sendTextWithAttributes("商品分享", attributes);
        }
    }

    /**
     * 发送纯文本
     */
    private void sendTextToTargets(List<PlainRecord> checkedRecords, String text) {
        for (PlainRecord r : checkedRecords) {
            String username = r.title;
            if (username == null) {
                continue;
            }

            int chatType = r.id == 1 ? 2 : 1;
            MessageSender.getInstance(chatType, username).sendText(text);
        }
    }

    /**
     * 发送留言
     */
    private void sendLeaveWord(List<PlainRecord> checkedRecords, String msg) {
        // An empty leave message sends nothing.
        if (StringUtil.isEmpty(msg)) {
            return;
        }

        for (PlainRecord r : checkedRecords) {
            String username = r.title;
            if (username == null) {
                continue;
            }
            int chatType = r.id == 1 ? 2 : 1;
            MessageSender.getInstance(chatType, username).sendText(msg);
        }
    }

    /**
     * Hides the soft keyboard on any list touch; returning false leaves the event to the list, so
     * scrolling and item clicks still work.
     */
    boolean onListTouch(View view, MotionEvent motionEvent) {
        hideSoftInput();
        return false;
    }

    @Override
    public void popOrFinish() {
        // With more than one fragment on the back stack, the top one is popped; otherwise the
        // activity closes with the same close animation as the cancel button.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            popFragment();
        } else {
            finish();
            overridePendingTransition(R.anim.activity_close_pop_enter, R.anim.activity_close_pop_exit);
        }
    }

    void onCancelClick(View view) {
        finish();
        // 关闭动画
        overridePendingTransition(R.anim.activity_close_pop_enter, R.anim.activity_close_pop_exit);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The bound views must exist before the login check and the listener setup below.
        ButterKnife.bind(this);
        ScreenAdapter.scaleActivity(this);
        StatusBarUtil.init(this);
        isTranslucent = StatusBarUtil.setTranslucent(true, this);
        setStatusBarColor(R.color.title_bar_color);

        // Without auto-login the login screen opens and this activity finishes before any extras
        // are read or conversations are loaded.
        if (!AppSettings.getInstance().isAutoLogin()) {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
            return;
        }

        titleBar.setLeftLayoutClickListener(this::onCancelClick);
        titleBar.setRightTitleClickListener(this::onMultiSelectClick);
        // A missing extra stays null, and onConfirmForward relies on that to choose the content
        // kind.
        forwardMsgId = getIntent().getStringExtra("forward_msg_id");
        forwardText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        goodsInfo = getIntent().getStringExtra("goodsInfo");
        shopInfo = getIntent().getStringExtra("shopInfo");

        // 添加至列表控件
        View forwardMsgHeader = ActivityHelper.inflate(activity, R.layout.list_header_forward_message);
        ScreenAdapter.scaleView(forwardMsgHeader);
        ButterKnife.findById(forwardMsgHeader, R.id.rl_pick_friend).setOnClickListener(this::onPickFriendClick);
        ButterKnife.findById(forwardMsgHeader, R.id.rl_pick_group).setOnClickListener(this::onPickGroupClick);
        RxTextView.textChanges((EditText) ButterKnife.findById(forwardMsgHeader, R.id.et_search))
                .subscribe(this::filterConversations);

        // The header takes list position 0, which shifts every conversation row by one in
        // onItemClick.
        lvContact.addHeaderView(forwardMsgHeader);

        // Cleared before loading so the list holds only this load's results.
        conversations.clear();
        loadConversations(conversations);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_message;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position counts the header, so adapter row n arrives as n+1: a tap at position 3 toggles
        // checkedStates[2], and position 0 (the header) is ignored.
        if (multiSelect) {
            //设置或者取消多选
            if (position < 1) {
                return;
            }
            boolean checked = adapter.checkedStates[position - 1];
            adapter.checkedStates[position - 1] = !checked;
            adapter.notifyDataSetChanged();

            // While anything is checked the right title reads as confirm, so the next press in
            // onMultiSelectClick sends; with nothing checked it offers going back to single
            // choice.
            if (adapter.isAnyChecked()) {
                titleBar.setRightTitle(getString(R.string.confirm));
            } else {
                titleBar.setRightTitle("单选");
            }

        } else {
            //发送
            EMConversation conversation = (EMConversation) lvContact.getItemAtPosition(position);
            if (conversation == null) {
                return;
            }

            String tid = conversation.conversationId();
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                tid = ".-.+group" + tid;
            }

            EaseUser easeUser = EaseUserUtils.getUser(tid);
            if (easeUser == null) {
                return;
            }

            // A single tap forwards to this one conversation through the same dialog used by
            // multi-select.
            forwardTargets.clear();
            PlainRecord record = new PlainRecord();
            record.extra = easeUser.getShowName();
            record.title = easeUser.getTEaseMobID();
            record.content = easeUser.getPhotoUrl();
            record.count = easeUser.getChatPlacePhoto();
            record.id = conversation.getType() == EMConversation.EMConversationType.GroupChat ? 1 : 0;
            forwardTargets.add(record);
            showForwardDialog(forwardTargets);
        }
    }

}
