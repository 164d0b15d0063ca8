/*
 * Abstract chat screen: sets up one conversation's view, its message list and its input menu, and
 * sends whatever the user enters through MessageSender. initView reads the arguments and styles
 * the screen by the prefix of easeId. initData then relies on chatType and easeId, so initView
 * must run first. initData loads history, sets up the list and registers a message listener that
 * refreshes the list only once the ready flag is set. An optional ChatCallback receives selection,
 * avatar, click, @-input and send-failure events and may take over extend-menu clicks.
 * onDestroyView unbinds the views and removes the SDK listeners added during setup.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.utils.EaseUserUtils;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chatui.messaging.MessageSender;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;

import java.io.File;
import java.util.List;

/**
 * 聊天基类 Fragment
 */
public abstract class BaseChatFragment extends BaseFragment {
    /**
     * Parallel arrays where index i of each describes one extend-menu item; initExtendMenu walks
     * attachTitleIds and indexes the other two, so all three must have the same length.
     */
    protected static final int[] attachTitleIds = new int[]{
            R.string.attach_take_pic,
            R.string.attach_picture,
            R.string.attach_location
    };
    protected static final int[] attachIconIds = new int[]{
            R.drawable.ease_chat_take_picture_selector,
            R.drawable.ease_chat_image_selector,
            R.drawable.ease_chat_location_selector
    };
    /**
     * These values are the item ids that ExtendMenuListener.onClick switches on: 1 camera, 2
     * album, 3 location.
     */
    protected static final int[] attachItemTypes = new int[]{
            1,
            2,
            3,
    };
    /**
     * Filled by the generated binder when the fragment is bound, and nulled again by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.ll_chat_root)
    protected LinearLayout llChatRoot;
    @Bind(R.id.title_bar)
    protected AppTitleBar titleBar;
    @Bind(R.id.voice_recorder)
    protected EaseVoiceRecorderView voiceRecorderView;
    @Bind(R.id.pr_layout)
    protected PullRefreshLayout prLayout;
    @Bind(R.id.lv_message)
    protected ListView lvMessage;
    @Bind(R.id.input_menu)
    protected EaseChatInputMenu inputMenu;

    /**
     * 聊天类型
     */
    protected int chatType;
    /**
     * 当前会话id
     */
    protected String easeId;
    /**
     * 用户名
     */
    protected String userName;
    /**
     * 用户头像
     */
    protected String photoUrl;
    /**
     * 用户签名
     */
    protected String userSign;
    /**
     * 会话
     */
    protected EMConversation conversation;

    /**
     * Created in initView just before initExtendMenu registers it for every menu item.
     */
    protected ExtendMenuListener extendMenuListener;
    /**
     * 会话消息列表
     */
    protected com.hyphenate.easeui.widget.EaseChatMessageList messageList;

    /**
     * Holds the last long-pressed message; nothing in this class clears it.
     */
    protected EMMessage selectedMessage;

    /**
     * Assigned in initData only when the list view is bound.
     */
    protected ClipboardManager clipboard;

    /**
     * message listener
     */
    protected EMMessageListener messageListener;

    /**
     * Optional; every use checks for null. setupMessageList reads its row provider once, so it has
     * to be set before that call.
     */
    protected ChatCallback chatListener;

    protected boolean isScrolledByUser = true;

    protected GroupChangeListener groupChangeListener;
    /**
     * Stays false until setupMessageList completes, and every MessageListener callback is ignored
     * until then. initData does not call setupMessageList for chatType 3, so in that case the flag
     * stays false unless setupMessageList is called elsewhere.
     */
    protected boolean ready;

    @Override
    protected int getLayoutId() {
        return R.layout.ease_fragment_chat;
    }

    /**
     * Whether the back press is consumed is decided entirely by the input menu.
     */
    @Override
    public boolean onBackPressedSupport() {
        return inputMenu.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are null from here on, so the cleanup below touches only singletons and
        // the SDK.
        ButterKnife.unbind(this);

        // The @-mention helper is a shared instance, so in group chats (chatType 2) pending
        // mentions are cleared here rather than left for the next chat.
        if (chatType == 2) {
            com.hyphenate.easeui.model.EaseAtMessageHelper.getInstance().cleanAtUsers();
            com.hyphenate.easeui.model.EaseAtMessageHelper.getInstance().cleanAtAll();
        }

        // Either listener can be null: the message listener exists only when the list view was
        // bound, and the group listener only for chatType 2.
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }

        if (groupChangeListener != null) {
            EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With chatType 3 the history and list setup are skipped, but the message listener is
        // still registered. Its callbacks then do nothing while ready is false.
        if (lvMessage != null) {
            clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
            if (chatType != 3) {
                loadHistoryMessages();
                setupMessageList();
            }
            messageListener = new MessageListener();
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        // chatType defaults to 1 and isCustomer to false. easeId has no default and is passed
        // straight to startsWith, so it must be supplied in the arguments.
        chatType = getArguments().getInt("chatType", 1);
        easeId = getArguments().getString("easeId");
        userName = getArguments().getString("userName", "");
        photoUrl = getArguments().getString("photoUrl");
        userSign = getArguments().getString("userSign");
        boolean isCustomer = getArguments().getBoolean("isCustomer");

        /* 设置背景颜色 */
        int bgRes = easeId.startsWith("order")
                || easeId.startsWith("action")
                || easeId.startsWith("system")
                || easeId.startsWith("estate")
                ? R.color.chat_extra_message_color
                : easeId.startsWith("mlq")
                ? R.color.common_bg
                : R.color.common_bg_dark;
        // The background is chosen by prefix: "order123" gets chat_extra_message_color, "mlq5"
        // gets common_bg, and any other id gets common_bg_dark. The next statement hides the input
        // menu for the gate, system, estate, order, action and mlq prefixes.
        llChatRoot.setBackgroundColor(getResources().getColor(bgRes));

        /* 设置 chat 输入 */
        inputMenu.setVisibility((easeId.startsWith("gate")
                || easeId.startsWith("system")
                || easeId.startsWith("estate")
                || easeId.startsWith("order")
                || easeId.startsWith("action")
                || easeId.startsWith("mlq")) ? View.GONE : View.VISIBLE);

        // Wraps lvMessage but stays uninitialized until setupMessageList. Sender nicknames are
        // shown in every chat type except 1.
        messageList = new com.hyphenate.easeui.widget.EaseChatMessageList(context, lvMessage);
        messageList.setShowUserNick(chatType != 1);

        // The listener must exist before initExtendMenu runs, otherwise every item would be
        // registered with null.
        extendMenuListener = new ExtendMenuListener();
        initExtendMenu();
        inputMenu.init();
        // Each input action sends through the MessageSender obtained for this chatType and easeId.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onTextChanged(String s) {
                LogUtil2.i("聊天输入内容>>>>>>" + s);
                // In group chats, text that the helper recognizes as an @ input notifies the
                // callback.
                if (chatType == 2 && com.hyphenate.easeui.model.EaseAtMessageHelper.getInstance().isAtInput(s)) {
                    if (chatListener != null) {
                        chatListener.onAtMemberInput();
                    }
                }
                // Clearing the input deletes any stored draft for this conversation.
                if (StringUtil.isEmpty(s)) {
                    com.hyphenate.easeui.model.DraftManager.getInstance().removeDraft(easeId);
                }
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder handles the touch itself; once a recording completes, the lambda
                // sends its file path and length as a voice message.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event,
                        (voiceFilePath, voiceLength) -> sendVoiceMessage(voiceFilePath, voiceLength));
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                // A large expression is sent as an attachment built from its name and identifier.
                MessageSender.getInstance(chatType, easeId).sendAttachment(emojicon.getName(), emojicon.getIdentifier());
            }

            @Override
            public void onSendMessage(String content) {
                MessageSender.getInstance(chatType, easeId).sendText(content);
            }

            void sendVoiceMessage(String fileUri, int length) {
                MessageSender.getInstance(chatType, easeId).sendVoice(fileUri, length);
            }
        });

        /* 聊天标题设置 */
        titleBar.setTitle(userName);
        // Example: a single chat with "system1", or any customer chat, gets no right icons.
        // "gate7" gets only the delete icon, and any other id gets call plus settings. Group chats
        // get settings and a group listener.
        if (chatType == 1) { //single chat
            if (easeId.startsWith("order")
                    || easeId.startsWith("action")
                    || easeId.startsWith("system")
                    || easeId.startsWith("estate")
                    || isCustomer) {  //客服，系统等不显示右侧图标
                LogUtil2.i("不需要显示标题栏右边图标.............");
            } else if (easeId.startsWith("gate")
                    || easeId.startsWith("mlq")) {
                titleBar.setRightImage2Resource(R.drawable.ease_con_title_delete);
            } else {
                titleBar.setRightImageResource(R.drawable.ease_con_title_call);
                titleBar.setRightImage2Resource(R.drawable.ease_chat_title_setting);
            }
        } else if (chatType == 2) {  //群聊
            titleBar.setRightImage2Resource(R.drawable.ease_con_title_setting);
            // Registered only for group chats, and onDestroyView removes it.
            groupChangeListener = new GroupChangeListener();
            EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
        }
    }

    /**
     * Registers one item per index, handing each item type to the shared listener.
     */
    protected void initExtendMenu() {
        for (int i = 0; i < attachTitleIds.length; i++) {
            inputMenu.registerExtendMenuItem(attachTitleIds[i], attachIconIds[i], attachItemTypes[i], extendMenuListener);
        }
    }

    /**
     * Only the row provider read in setupMessageList depends on timing; the other callbacks read
     * chatListener at event time.
     */
    public void setChatListener(ChatCallback listener) {
        chatListener = listener;
    }

    /**
     * Needs the conversation assigned in loadHistoryMessages, so that method must run first, as it
     * does in initData. ready is set last, so listener callbacks cannot refresh a list that is not
     * yet initialized.
     */
    protected void setupMessageList() {
        messageList.init(conversation, this,
                chatListener == null ? null : chatListener.getChatRowProvider());
        initMessageActions();
        // Touching the list closes the keyboard and the extend menu.
        lvMessage.setOnTouchListener(this::onListTouch);
        messageList.refreshSelectLast();
        ready = true;
    }

    /**
     * Only group chats with a callback set report the session start.
     */
    protected void onChatVisible() {
        if (chatType == 2
                && chatListener != null) {
            chatListener.onSessionStart();
        }
    }

    /**
     * 获取 gridView 中的 item, 包括拍照，选择照片，位置三项。
     * 根据选取的执行相应的操作
     */
    private class ExtendMenuListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        /**
         * The callback gets the first chance; returning true skips the default action below.
         * Location starts the map activity with request code 1.
         */
        @Override
        public void onClick(int itemId, View view) {
            if (chatListener != null
                    && chatListener.onMenuItemClick(itemId, view)) {
                return;
            }
            switch (itemId) {
                case 1:  // 拍照
                    startCamera();
                    break;
                case 2:  // 相册照片
                    startAlbum(9, false);
                    break;
                case 3:  // 定位
                    startActivityForResult(new Intent(context, ChatBaiduMapActivity.class), 1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化消息列表的点击、长按等事件
     */
    protected void initMessageActions() {
        // Each event is forwarded to chatListener when one is set. A long click also records
        // selectedMessage even when no callback is set.
        messageList.setItemClickListener(new com.hyphenate.easeui.widget.EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onSendFailed(String msg) {
                if (chatListener != null) {
                    chatListener.onSendFailed(msg);
                }
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                selectedMessage = message;
                if (chatListener != null) {
                    chatListener.onMessageSelected(message, view);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatListener != null) {
                    chatListener.onUserAvatarClick(username);
                }
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Returns false when no callback is set.
                return chatListener != null
                        && chatListener.onMessageClick(message);
            }

            @Override
            public void onResendClick(final EMMessage emMessage) {
                // The message is resent only after the user confirms; cancel just closes the
                // dialog.
                new AlertDialogBuilder(activity)
                        .builder()
                        .setMessage(getString(R.string.confirm_resend))
                        .setPositiveButton(getString(R.string.resend), view -> resendMessage(emMessage, view))
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show();
            }

            // Sends the same message object again, then refreshes the list so its new status
            // shows.
            void resendMessage(EMMessage emMessage, View view) {
                MessageSender.getInstance(chatType, easeId).sendMessageDirect(emMessage);
                messageList.refresh();
            }
        });
    }

    /**
     * Returns false so the touch is not consumed and the list still scrolls.
     */
    boolean onListTouch(View v, MotionEvent event) {
        hideKeyboard();
        inputMenu.hideExtendMenuContainer();
        return false;
    }

    /**
     * 发送图片
     */
    protected void sendImage(Uri uri) {
        // When the resolver returns a cursor, the path comes from its DATA column. A null path or
        // the text "null" shows a toast instead. With no cursor, the uri's own path is treated as
        // a file path.
        String[] projections = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projections, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String filePath = cursor.getString(cursor.getColumnIndex(projections[0]));
            cursor.close();
            if (filePath != null && !filePath.equals("null")) {
                MessageSender.getInstance(chatType, easeId).sendImage(filePath);
            } else {
                ActivityHelper.showToast(context, getString(R.string.cant_find_pictures));
            }
        } else {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                ActivityHelper.showToast(context, getString(R.string.cant_find_pictures));
            } else {
                MessageSender.getInstance(chatType, easeId)
                        .sendImage(file.getAbsolutePath());
            }
        }
    }

    /**
     * 把文本信息在EditText中显示出来
     */
    protected void insertMentionText(String username, String nickName, boolean makeRoom, boolean isAll) {
        // Works only in group chats and never when the mention is the current user. isAll
        // registers an @all for this group and inserts the localized all-members text; otherwise
        // the user is registered and named by nickname.
        if (!EMClient.getInstance().getCurrentUser().equals(username)
                && chatType == 2) { // @自己时不弹键盘和把@的人自动跟到后面
            String str;
            if (isAll) {
                com.hyphenate.easeui.model.EaseAtMessageHelper.getInstance().addAtAll(easeId);
                str = getString(R.string.all_members);
            } else {
                com.hyphenate.easeui.model.EaseAtMessageHelper.getInstance().addAtUser(username);
                // Without a nickname, it is looked up from the user record. If the lookup finds
                // nothing, the username is used.
                if (nickName == null) {  // 未传昵称时从用户信息中取
                    final EaseUser easeUser = EaseUserUtils.getUser(username);
                    if (easeUser != null) {
                        nickName = EaseUserUtils.getUserTitle(context, easeUser);
                    } else {
                        nickName = username;
                    }
                }
                str = nickName;
            }
            // Example: makeRoom true with nickname "Ann" inserts "@Ann "; with makeRoom false it
            // inserts "Ann ".
            inputMenu.insertText(makeRoom ? "@" + str + " " : str + " ");
        }
    }

    /**
     * 监听消息
     */
    private class MessageListener implements EMMessageListener {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // A message is handled only if its sender or its conversation id equals easeId. Each
            // handled message refreshes the list and is marked read individually.
            for (EMMessage message : messages) {
                String username = message.getFrom(); // 消息的发送者
                String userName = EaseUserUtils.stripIdPrefix(username);
                String conversationId = message.conversationId();
                LogUtil2.i("接收到新消息>>>>用户id:  " + userName
                        + "\n环信id: " + username
                        + "\n会话id: " + conversationId);

                // 接收消息是如果当前聊天正如此会话，则显示消息
                if (!StringUtil.equals(username, easeId)
                        && !StringUtil.equals(conversationId, easeId)) continue;
                // ready also guarantees that conversation was assigned, since loadHistoryMessages
                // runs before setupMessageList sets the flag.
                if (!ready) continue;
                // 刷新消息列表
                messageList.refreshSelectLast();
                // 标记会话消息为已读
                conversation.markMessageAsRead(message.getMsgId());
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            // Read receipts, deliveries and changes all only refresh the visible list, and only
            // after setup.
            if (ready) messageList.refresh();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            if (ready) messageList.refresh();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if (ready) messageList.refresh();
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }
    }

    protected void loadHistoryMessages() {
        // create the conversation if it doesn't exist
        conversation = EMClient.getInstance().chatManager()
                .getConversation(easeId, com.hyphenate.easeui.utils.EaseMessageUtils.conversationTypeOf(chatType), true);
        // mark conversation as read
        conversation.markAllMessagesAsRead();

        // A null message list counts as zero loaded messages.
        List<EMMessage> messages = conversation.getAllMessages();
        int msgCount = messages != null ? messages.size() : 0;
        // Tops the in-memory list up to 20. With 5 loaded and 30 stored, 15 older ones are fetched
        // before the first loaded message. With nothing in memory, the latest 20 are fetched.
        if (msgCount < conversation.getAllMsgCount() && msgCount < 20) {
            conversation.loadMoreMsgFromDB(ListUtil.isNotEmpty(messages) ? messages.get(0).getMsgId() : null, 20 - msgCount);
        }
    }

    /**
     * A content uri is resolved through its DATA column and a file uri through its path. Any other
     * scheme, an empty result or any exception during the lookup leaves filePath null, and the
     * method returns without a message. The try-with-resources block closes the cursor.
     */
    protected void sendFile(Uri uri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null)) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        if (filePath == null) {
            return;
        }
        // The size limit is 10 × 1024 × 1024 = 10,485,760 bytes; a file of exactly that length is
        // still sent.
        File file = new File(filePath);
        if (!file.exists()) {
            ActivityHelper.showToast(activity, getString(R.string.File_does_not_exist));
            return;
        }
        // 文件不能超过 10M
        if (file.length() > 10 * 1024 * 1024) {
            ActivityHelper.showToast(activity, getString(R.string.The_file_is_not_greater_than_10_m));
            return;
        }
        MessageSender.getInstance(chatType, easeId).sendFile(filePath);
    }

    /**
     * 监听群组
     */
    class GroupChangeListener implements EMGroupChangeListener {
        @Override
        public void onInvitationReceived(String s, String s1, String s2, String s3) {

        }

        @Override
        public void onRequestToJoinReceived(String s, String s1, String s2, String s3) {

        }

        @Override
        public void onRequestToJoinAccepted(String s, String s1, String s2) {

        }

        @Override
        public void onRequestToJoinDeclined(String s, String s1, String s2, String s3) {

        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String s, String s1, String s2) {

        }

        @Override
        public void onInvitationAccepted(String s, String s1, String s2) {

        }

        @Override
        public void onInvitationDeclined(String s, String s1, String s2) {

        }

        /**
         * Removal and destruction both switch to the UI thread before showing a toast and popping.
         * Only events whose groupId equals easeId close this screen; every other group callback
         * does nothing.
         */
        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            activity.runOnUiThread(() -> leaveIfCurrentGroup(groupId));
        }

        @Override
        public void onGroupDestroyed(final String groupId, String groupName) {
            // 群组解散正好在此页面，提示群组被解散，并finish此页面
            activity.runOnUiThread(() -> closeIfCurrentGroup(groupId));
        }

        /**
         * Differs from closeIfCurrentGroup only in the message shown.
         */
        void leaveIfCurrentGroup(String groupId) {
            if (easeId.equals(groupId)) {
                ActivityHelper.showToast(context, getString(R.string.you_are_group));
                pop();
            }
        }

        void closeIfCurrentGroup(String groupId) {
            if (easeId.equals(groupId)) {
                ActivityHelper.showToast(context, getString(R.string.the_current_group));
                pop();
            }
        }

        @Override
        public void onMuteListAdded(String s, List<String> list, long l) {

        }

        @Override
        public void onMuteListRemoved(String s, List<String> list) {

        }

        @Override
        public void onAdminAdded(String s, String s1) {

        }

        @Override
        public void onAdminRemoved(String s, String s1) {

        }

        @Override
        public void onOwnerChanged(String s, String s1, String s2) {

        }

        @Override
        public void onMemberJoined(String s, String s1) {

        }

        @Override
        public void onMemberExited(String s, String s1) {

        }

        @Override
        public void onAnnouncementChanged(String s, String s1) {

        }

        @Override
        public void onSharedFileAdded(String s, EMMucSharedFile emMucSharedFile) {

        }

        @Override
        public void onSharedFileDeleted(String s, String s1) {

        }
    }

    /**
     * In onMessageClick a true return is passed back to the list as the click result, and in
     * onMenuItemClick it suppresses the default extend-menu action. getChatRowProvider is read
     * once when the list is initialized.
     */
    public interface ChatCallback {
        void onMessageSelected(EMMessage message, View view);

        void onUserAvatarClick(String username);

        void onSendFailed(String msg);

        boolean onMessageClick(EMMessage message);

        void onAtMemberInput();

        void onSessionStart();

        com.hyphenate.easeui.widget.chatrow.EaseChatRowProvider getChatRowProvider();

        boolean onMenuItemClick(int itemId, View view);
    }

}
