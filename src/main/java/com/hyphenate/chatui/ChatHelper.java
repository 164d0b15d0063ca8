/*
 * Connects the chat SDK to the rest of the app through one shared helper. init builds the SDK
 * options and starts the UI layer; if that succeeds, it installs providers and registers the
 * connection, call, contact, group and message listeners. logout2 ends any call and resets the
 * session flags. Incoming events become local broadcasts, EventBus posts, database writes and
 * calls to the app server. getUserInfo maps chat ids to display users by prefix using local tables
 * and fills the shared userCache, while fetchUserFromServer completes missing users
 * asynchronously. context, demoModel, easeUI and broadcastManager are set only in init, so init
 * must run first.
 */
package com.hyphenate.chatui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baideshi.community.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.domain.EmojiconManager;
import com.hyphenate.chatui.domain.InviteMessage;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.chatui.messaging.MessageSender;
import com.hyphenate.chatui.receiver.CallReceiver;
import com.hyphenate.chatui.ui.VideoCallActivity;
import com.hyphenate.chatui.ui.VoiceCallActivity;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.utils.StringUtil;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.EstateServiceCallId;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.GroupUserCardEntity;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.bean.event.QuestionnaireSurveyEvent;
import com.dalbenix.smartkeyphone.download.DownloadPatchService;
import com.dalbenix.smartkeyphone.tinker.TinkerUtils;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ChatHelper {

    /**
     * Only getInstance assigns this, and only while it is null, so every caller shares one set of
     * listeners, flags and settings.
     */
    private static ChatHelper instance = null;

    /**
     * getLaunchIntent reads these call-state flags to send a notification tap to the running call
     * screen, and endActiveCall reads them before logout; nothing in this class sets them.
     */
    public boolean isVoiceCalling;
    public boolean isVideoCalling;
    private LocalBroadcastManager broadcastManager;
    private Context context;
    private EaseUI easeUI;
    /**
     * Settings source read by the settings provider, createEMOptions and init; it is assigned at
     * the start of init, so nothing that reads it works before init.
     */
    private AppSettings demoModel;
    /**
     * Set true only by a contact load that did not throw, and cleared by a failed load or by
     * resetLoginFlags; while true, onConnected skips the contact reload on reconnect.
     */
    private boolean contactsLoaded;
    /**
     * Same rule as contactsLoaded, for the joined-groups load.
     */
    private boolean groupsLoaded;
    /**
     * Keeps registerContactAndGroupListeners from attaching the group and contact listeners again
     * until resetLoginFlags clears it after logout.
     */
    private boolean contactListenerAdded;
    /**
     * Created on the first run of registerConnectionListener and reused if that method runs again.
     */
    private CallReceiver callReceiver;
    /**
     * Holds the listener that registerMessageListener hands to the chat manager; it stays null
     * until that method runs.
     */
    private EMMessageListener messageListener = null;



    /**
     * Installs the providers the UI layer uses for user profiles, sound, notification, speaker and
     * vibrate settings, emoticons and notification text. Each provider reads demoModel,
     * EmojiconManager or getUserInfo at the moment it is asked, so changed settings apply on the
     * next query without registering the providers again.
     */
    private void setEaseUIProviders() {
        easeUI.setUserProfileProvider(new EaseUI.UserProfileProvider() {
            @Override
            public EaseUser getUser(String easeId) {
                return getUserInfo(easeId);
            }
        });

        easeUI.setSettingsProvider(new EaseUI.SettingsProvider() {
            @Override
            public boolean isSoundEnabled(EMMessage message) {
                return demoModel.isSound();
            }

            @Override
            public boolean isNotificationEnabled(EMMessage message) {
                return message == null ?
                        demoModel.isNotificationEnabled() : demoModel.isNotificationEnabled();
            }

            @Override
            public boolean isSpeakerOn() {
                return demoModel.isSpeaker();
            }

            @Override
            public boolean isVibrateEnabled(EMMessage message) {
                return demoModel.isVibrate();
            }
        });

        easeUI.setEmojiconInfoProvider(new EaseUI.EmojiconInfoProvider() {
            @Override
            public EaseEmojicon getEmojicon(String emojiconId) {
                // Scans the full emoticon list in order and compares identifiers with equals. The
                // first match wins. null is returned when nothing matches, which includes a null
                // emojiconId, because equals(null) is false.
                for (EaseEmojicon emojicon : EmojiconManager.getInstance().getEmojicons()) {
                    if (emojicon.getIdentifier().equals(emojiconId)) {
                        return emojicon;
                    }
                }
                return null;
            }

            @Override
            public Map<String, Object> getEmojiconMap() {
                // No map is supplied, so emoticons are served only one at a time through
                // getEmojicon.
                return null;
            }
        });

        easeUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.NotificationInfoProvider() {
            @Override
            public String getTitle(EMMessage message) {
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return 0;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // A one-to-one message is resolved by its sender's id. Any other chat type is
                // resolved as a group by prefixing the conversation id with ".-.+group", which
                // getUserInfo recognises and strips. For group conversation "123" the key is
                // ".-.+group123".
                String easeId = message.getChatType() == EMMessage.ChatType.Chat ?
                        message.getFrom() : ".-.+group" + message.conversationId();
                EaseUser user = getUserInfo(easeId);
                String nickName = EaseUserUtils.getUserTitle(context, user);
                // When the message mentions the current user, the text is the at_your_in_group
                // string formatted with the resolved name; otherwise only the name is shown.
                if (EaseAtMessageHelper.getInstance().isAtMeMsg(message)) {
                    return String.format(context.getString(R.string.at_your_in_group), nickName);
                }
                return nickName;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                Intent intent;
                // Chooses what a notification tap opens. An ongoing video call takes precedence
                // over a voice call. Only when neither flag is set does the tap open MainActivity
                // with the conversation's details.
                if (isVideoCalling) {
                    intent = new Intent(context, VideoCallActivity.class);
                } else if (isVoiceCalling) {
                    intent = new Intent(context, VoiceCallActivity.class);
                } else {
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("who", 5);

                    String conversationId = message.conversationId();
                    EMMessage.ChatType chatType = message.getChatType();
                    // Only GroupChat gets the group prefix for the profile lookup; Chat and
                    // ChatRoom ids are looked up raw. The "easeId" extra always carries the raw
                    // conversation id, not the prefixed key.
                    String easeId = chatType == EMMessage.ChatType.GroupChat ?
                            ".-.+group" + conversationId : conversationId;
                    EaseUser user = getUserInfo(easeId);
                    intent.putExtra("easeId", conversationId);
                    String userTitle = EaseUserUtils.getUserTitle(context, user);
                    intent.putExtra("userName", userTitle);
                    intent.putExtra("photoUrl", user.getPhotoUrl());
                    // Encodes the conversation kind as 1, 2 or 3, following the case comments; a
                    // chat type outside these three cases leaves the extra unset.
                    switch (chatType) {
                        case Chat:
                            intent.putExtra("chatType", 1);//1：单聊
                            break;
                        case GroupChat:
                            intent.putExtra("chatType", 2);//2：群聊
                            break;
                        case ChatRoom:
                            intent.putExtra("chatType", 3);//3：聊天室
                            break;
                    }
                }

                return intent;

            }

            @Override
            public String getSummaryText(EMMessage message, int fromUsersNum, int number) {
                // Builds the collapsed summary as the bracketed count followed by the digest;
                // fromUsersNum is not used. For text messages, every bracketed run of two or three
                // characters becomes the emoticon label. For example, number 3 with digest
                // "hi[ab]" gives "[3条]hi[表情]". Other message types keep their digest unchanged.
                String digest = EaseMessageUtils.getMessageDigest(message,context);
                String content = "["+number+"条]"+(message.getType() == EMMessage.Type.TXT?digest.replaceAll("\\[.{2,3}\\]", "[表情]"):digest);
                return content;
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param easeId 环信ID
     * @return EaseUser
     */
    private EaseUser getUserInfo(String easeId) {
        // Maps a chat id to an EaseUser by checking, in this order, for the current user, then the
        // prefixes "sysuser", "user", "indoor", "gate" and ".-.+group"; any other id is looked up
        // in the local user table. It never waits on the network: when local data is missing, it
        // starts a server fetch or a group broadcast and returns a partly filled placeholder. A
        // null id returns an empty EaseUser without any lookup.
        EaseUser user = new EaseUser();
        if (easeId != null) {
            LogUtil2.i("获取用户信息根据环信id>>>>>>>" + easeId);
            // These ids are set only on the fresh placeholder; a branch that swaps in a stored
            // user drops them and keeps the stored user's values instead.
            user.setTEaseMobID(easeId);
            user.setTUserId(EaseUserUtils.stripIdPrefix(easeId));
            // A match with the current username returns the stored current-user record instead of
            // the placeholder.
            if (easeId.equals(demoModel.getCurrentUsername())) {
                //自己
                user = UserDataManager.getCurrentUser();
                LogUtil2.i("找到自己数据，去设置>>>>>>>>" + user.toString());
            } else if (easeId.startsWith("sysuser")) {
                //物业人员
                EstateServiceCallId.UserListBean userBean = UserDataManager.findUserBeanByEaseMobId(easeId);
                // Staff ids are first matched against the staff table that
                // loadEstateStaffFromServer fills; a hit marks the user as a system user with "1"
                // and copies phone, name and photo.
                if (userBean != null) {
                    user.setIsSysUser("1");
                    user.setPhone(userBean.getPhone());
                    user.setName(userBean.getName());
                    user.setPhotoUrl(userBean.getPhotoUrl());
                    LogUtil2.i("在物业人员列表找到了该用户>>>>>>>" + user.toString());
                } else {
                    //物业人员列表中未找到该用户，去联系人列表查找
                    EaseUser user2 = UserDataManager.findUserByEaseMobId(easeId);
                    // A staff id missing from the staff table may still be a saved contact; if
                    // neither table has it, the placeholder gets the fixed staff label as its
                    // name.
                    if (user2 != null) {
                        user = user2;
                        LogUtil2.i("在联系人列表找到了该用户>>>>>>>>>" + user.toString());
                    } else {
                        user.setName("物业人员");
                    }
                }
            } else if (easeId.startsWith("user")) {
                //查找好友，找不到去服务器查
                EaseUser easeUser = UserDataManager.findUserByEaseMobId(easeId);
                // Stored contacts are used directly. If no contact is found and the network is up,
                // fetchUserFromServer starts without a callback. Its success path saves the user
                // and fills userCache, so a later call gets the full record while this call
                // returns the placeholder.
                if (easeUser != null) {
                    user = easeUser;
                    LogUtil2.i("在联系人列表找到了该用户>>>>>>>>" + user.toString());
                } else {
                    LogUtil2.e("我\u5693，这个人找不到，那只有到服务器找了>>>>>>>>" + easeId);
                    if (ConnectivityUtil.isNetworkAvailable(context)) {
                        String userId = UserDataManager.getCurrentUserId();
                        fetchUserFromServer(userId, easeId, null);
                    }
                }
            } else if (easeId.startsWith("indoor")) {
                //室内分机
                EaseUser easeUser = UserDataManager.findUserByEaseMobId(easeId);
                // Indoor-extension ids prefer a stored contact record and otherwise fall back to
                // the saved indoor list, copying only its name and photo.
                if (easeUser != null) {
                    user = easeUser;
                    LogUtil2.i("在联系人列表找到了该用户>>>>>>>>" + user.toString());
                } else {
                    IndoorListByUserId indoorBean = UserDataManager.findIndoorByEaseId(easeId);
                    if (indoorBean != null) {
                        user.setName(indoorBean.getName());
                        user.setPhotoUrl(indoorBean.getPhoto());
                        LogUtil2.i("在室内分机数据库找到了>>>>>>>>>" + user.toString());
                    }
                }
            } else if (easeId.startsWith("gate")) {
                //门口机
                String machineId = easeId.replace("gate", "");
                // The machine id is the chat id with every "gate" removed, so "gate12" gives "12".
                // A found machine supplies a nickname and photo; otherwise the placeholder keeps
                // only its ids.
                GateMachineByBuildingIdAndUserId bean = UserDataManager.findGateMachineById(machineId);
                if (bean != null) {
                    user.setNickName(bean.getGateMachineNickName());
                    user.setPhotoUrl(bean.getGatePhotoUrl());
                }
            } else if (easeId.startsWith(".-.+group")) {
                //群组
                String groupId = easeId.replace(".-.+group", "");
                if (groupId != null) {
                    // Group ids are looked up in the saved group list. For an unknown group with
                    // the network up, an "action_group_changed" broadcast with GroupAction
                    // "GetGroupInfoByGroupId" asks a receiver to fetch it; until then the
                    // placeholder has no name.
                    MyGroupListByUserId myGroupBean = UserDataManager.findGroupById(groupId);
                    if (myGroupBean != null) {
                        user.setPhotoUrl(myGroupBean.getPhotoUrl());
                        user.setName(myGroupBean.getName());
                        LogUtil2.i("从群组列表获取了该信息，去设置会话数据>>>>>>>>>" + user.toString());
                    } else {
                        LogUtil2.e("在数据库没有找到该群组信息，去服务器获取>>>>>>>>" + groupId);
                        if (ConnectivityUtil.isNetworkAvailable(context)) {
                            broadcastManager.sendBroadcast(new Intent("action_group_changed")
                                    .putExtra("GroupAction", "GetGroupInfoByGroupId")
                                    .putExtra("groupId", groupId));
                        }
                    }
                }
            } else {
                // the chat server's other ids are users too, as the local user table holds them
                EaseUser easeUser = UserDataManager.findUserByEaseMobId(easeId);
                if (easeUser != null) {
                    user = easeUser;
                }
            }
            // The title and avatar resource come from whichever user object the branch ended with,
            // so stored users and placeholders are finished the same way.
            String title = EaseUserUtils.getUserTitle(context, user);
            user.setShowName(title);
            user.setChatPlacePhoto(EaseUserUtils.getAvatarResId(user));

            // When the title equals one of these five fixed labels, the result is kept out of
            // userCache, so the id is looked up again next time. Any other result is cached under
            // the requested id, replacing an earlier entry.
            if (!"用户".equals(title) && !"群".equals(title) &&
                    !"物业人员".equals(title) && !"门口机".equals(title) && !"室内分机".equals(title)) {
                EaseUserUtils.userCache.put(easeId, user);
            }
        }
        return user;
    }

    /**
     * environment settings
     *
     * @return EMOptions
     */
    private EMOptions createEMOptions() {
        // Built once in init, before the UI layer starts. The two group options take their values
        // from demoModel at that moment.
        LogUtil2.d("初始化环信相关设置...");
        EMOptions options = new EMOptions();
        // set if accept the invitation automatically
        options.setAcceptInvitationAlways(false);
        // set if you need read ack
        options.setRequireAck(true);
        // set if you need delivery ack
        options.setRequireDeliveryAck(false);
        options.setAppKey("YOUR_ORG_NAME#YOUR_APP_NAME");

        options.setDeleteMessagesAsExitGroup(demoModel.isDeleteMessagesWhenExitGroup());

        options.setAutoAcceptGroupInvitation(demoModel.isAutoAcceptGroupInvitation());

        return options;
    }

    /**
     * 注册网络状态监听
     */
    private void registerConnectionListener() {
        // Registers every SDK listener in one place: the connection listener below, the
        // incoming-call receiver, the contact and group listeners, and the message listener. init
        // calls it after the providers are installed.
        EMConnectionListener connectionListener = new EMConnectionListener() {
            @Override
            public void onDisconnected(int error) {
                LogUtil2.d("global listener onDisconnect " + error);
                // Codes 207 and 206 send the user to MainActivity with the account_removed or
                // conflict flag, unbind the push account and post an event. Code 305 sets
                // user_forbidden but keeps the push binding. Code 2 only posts a network-error
                // event. Any other code is only logged above.
                switch (error) {
                    case 207:
                        LogUtil2.e("连接状态>>>>>>>>>>账号被移除");
                        onUserException("account_removed");
                        unbindPushAccount();
                        EventBus.getDefault().post("EMChatUserRemove");//被踢
                        break;
                    case 206:
                        LogUtil2.e("连接状态>>>>>>>>账号在其他设备登录");
                        onUserException("conflict");
                        unbindPushAccount();
                        EventBus.getDefault().post("EMChatAccountConflict");//冲突
                        break;
                    case 305:
                        LogUtil2.e("连接状态>>>>>>>>>无法连接到聊天服务器");
                        onUserException("user_forbidden");
                        EventBus.getDefault().post("EMChatAccountForbidden");//被禁
                        break;
                    case 2:
                        LogUtil2.e("连接状态>>>>>>>>网络错误");
                        EventBus.getDefault().post("EMChatNetworkError");//网络错误
                        break;
                }
            }

            @Override
            public void onConnected() {
                // Contacts and groups are reloaded only until one load succeeds; a failed load
                // leaves its flag false, so the next connect tries again. Staff data is reloaded
                // on every connect. These loads run synchronously in this callback, before
                // "EMChatConnected" is posted.
                if (!contactsLoaded) {
                    loadContactsFromServer();
                }
                if (!groupsLoaded) {
                    loadGroupsFromServer();
                }
                loadEstateStaffFromServer();
                EventBus.getDefault().post("EMChatConnected");//连接成功
            }
        };
        // The receiver listens for the SDK's incoming-call action with priority 3. It is
        // registered each time this method runs, but the receiver object is created only once.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        if (callReceiver == null){
            callReceiver = new CallReceiver();
        }

        //注册通话广播接收者
        callFilter.setPriority(3);
        // Android 13+ needs the receiver marked; the SDK sends this broadcast from inside the app.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(callReceiver, callFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(callReceiver, callFilter);
        }

        //注册连接监听
        EMClient.getInstance().addConnectionListener(connectionListener);
        //注册联系人和群组变化监听
        registerContactAndGroupListeners();

        //注册消息事件监听
        registerMessageListener();
    }

    /**
     * Calls the SDK's blocking server fetch; the flag records only whether the call threw, and the
     * returned list is not kept here.
     */
    private void loadContactsFromServer() {
        try {
            EMClient.getInstance().contactManager().getAllContactsFromServer();
            contactsLoaded = true;
        } catch (HyphenateException e) {
            e.printStackTrace();
            contactsLoaded = false;
        }
    }

    /**
     * Same pattern as loadContactsFromServer, for joined groups.
     */
    private void loadGroupsFromServer() {
        try {
            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
            groupsLoaded = true;
        } catch (HyphenateException e) {
            e.printStackTrace();
            groupsLoaded = false;
        }
    }

    /** The property staff of the user's communities, kept for the staff directory and their chats. */
    private void loadEstateStaffFromServer() {
        // Replaces the saved staff table with the server's list. On success the table is cleared
        // first, then each community's non-null user list is saved, so an empty reply leaves no
        // staff saved. Failures and errors only log and leave the old table in place.
        RetrofitClient.getCloudApi().getEstateServiceCallId(UserDataManager.getCurrentUserId())
                .compose(com.dalbenix.smartkeyphone.base.RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResultObserver<List<EstateServiceCallId>>() {
                    @Override
                    public void onSuccess(List<EstateServiceCallId> list) {
                        UserDataManager.clearTable(EstateServiceCallId.UserListBean.class);
                        for (EstateServiceCallId community : list) {
                            if (community.getUserList() != null) {
                                DataSupport.saveAll(community.getUserList());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorContent, String errorCode) {
                        LogUtil2.e("获取物业人员失败>>>>>>>>" + errorContent);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        LogUtil2.e("获取物业人员异常>>>>>>>>" + throwable.getMessage());
                    }
                });
    }

    /**
     * The flag allows one attachment per login; a repeat call before resetLoginFlags does nothing.
     */
    private void registerContactAndGroupListeners() {
        if (!contactListenerAdded) {
            EMClient.getInstance().groupManager().addGroupChangeListener(new GroupChangeListener());
            EMClient.getInstance().contactManager().setContactListener(new ContactListener());
            contactListenerAdded = true;
        }
    }

    /**
     * Creates the message listener and registers it with the chat manager. Only the normal and
     * command message callbacks do work; the read, change, delivery and recall callbacks are
     * empty.
     */
    private void registerMessageListener() {
        messageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    // A notification is raised only while the app is in the foreground; when it is
                    // in the background, this listener raises none.
                    if (NetworkUtil2.isAppForeground(context)) {
                        getNotifier().onNewMsg(message);
                    }
                    String from = message.getFrom();
                    String userId = EaseUserUtils.stripIdPrefix(from);
                    String to = message.conversationId();
                    LogUtil2.i("接收到新消息>>>>用户id:  " + userId + "\n环信id: " + from + "\n会话id: " + to);

                    // An unknown sender triggers a server fetch without a callback; on success the
                    // user is saved and cached for later displays.
                    EaseUser user = UserDataManager.findUserByEaseMobId(from);
                    if (user == null) {
                        LogUtil2.e("在用户数据库没有找到该用户，去服务器取信息>>>>>>>>" + from);
                        String currentUserId = UserDataManager.getCurrentUserId();
                        fetchUserFromServer(currentUserId, from, null);
                    }

                    if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                        // Group cards are keyed by the conversation id followed by the sender id,
                        // so group "g1" and sender "user9" give "g1user9". A fetch starts whenever
                        // either the initial-letter map or the display-name map lacks the key, so
                        // a card that never arrives is requested again for each later message from
                        // that sender.
                        String key = to + from;
                        Map<String, String> initialLetters = EaseUserUtils.initialLetters;
                        if (initialLetters.get(key) == null || EaseUserUtils.displayNames.get(key) == null) {
                            fetchGroupCardFromServer(key, userId, to, initialLetters);
                        }
                    }
                }
                // Sent once per batch, after every message has been handled, not once per message.
                broadcastManager.sendBroadcast(new Intent("action_message_changed"));
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    //透传消息处理
                    EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) message.getBody();
                    // Each action becomes an EventBus post, a service start or a patch cleanup,
                    // and unknown actions are only logged. The cast expects every message in this
                    // callback to carry a command body.
                    String action = cmdMessageBody.action();
                    LogUtil2.d("收到透传消息>>>>>>>>>" + action);
                    switch (action) {
                        case "operation_Code_1":
                            //通知新增、删除、修改钥匙，重新刷新钥匙列表
                            LogUtil2.i("服务端钥匙数据变动...................重新刷新钥匙");
                            EventBus.getDefault().post("update_key_fragment");//更新钥匙表
                            break;
                        case "Cmd_GoAdv":
                            //问卷调查
                            String content = message.getStringAttribute("content", "");
                            // Missing attributes default to empty strings, so the survey event is
                            // posted even when some fields are absent.
                            String title = message.getStringAttribute("title", "");
                            String url = message.getStringAttribute("url", "");
                            LogUtil2.i("内容： " + content + " 标题: " + title + " 链接: " + url);

                            QuestionnaireSurveyEvent event = new QuestionnaireSurveyEvent();
                            event.content = content;
                            event.title = title;
                            event.url = url;
                            EventBus.getDefault().post(event);//问卷调查
                            break;
                        case "openreceipt":
                            String form = message.getFrom();
                            String time = message.getStringAttribute("time", "");
                            // The attribute key is "accpet" as spelled here. Only the exact value
                            // "1" counts as success, so a missing attribute (default "") posts
                            // RemoteOpenDoorFailed.
                            String accept = message.getStringAttribute("accpet", "");
                            LogUtil2.i("time>>>>>>" + time + ">>>>>>accpet>>>>>>" + accept + ">>>>>form: " + form);
                            if ("1".equals(accept)) {
                                //远程开锁成功
                                LogUtil2.i("远程开锁成功..................");
                                EventBus.getDefault().post("RemoteOpenDoorSuccess");
                            } else {
                                //远程开锁失败
                                LogUtil2.e("远程开锁失败..................");
                                EventBus.getDefault().post("RemoteOpenDoorFailed");
                            }
                            break;
                        case "MissedCall":
                            //未接来电

                            break;
                        case "IndoorMonitorStatusChange":
                            //室内分机状态变动
                            LogUtil2.i("室内分机监控状态改变透传........");
                            EventBus.getDefault().post("IndoorMonitorStatusChange");
                            break;
                        case "system_phone_call_state_ring":
                            EventBus.getDefault().post("system_phone_call_state_ring");
                            break;
                        case "system_phone_call_state_hangup":
                            EventBus.getDefault().post("system_phone_call_state_hangup");
                            break;
                        case "yjbAddPatch":
                            String url2 = message.getStringAttribute("url", "");
                            // Integer attributes default to 0 when absent. The download service
                            // starts only when canDownloadPatch accepts the app and patch
                            // versions, and it receives the patch version and URL as extras.
                            int appCode = message.getIntAttribute("appCode", 0);
                            int versionCode = message.getIntAttribute("versionCode", 0);
                            LogUtil2.i("推送补丁来了>>>>>>>>\n app版本号>>>" + appCode + "\n 补丁版本>>>" + versionCode + "\n 补丁下载链接>>>>>>" + url2);
                            if (TinkerUtils.canDownloadPatch(context, appCode, versionCode)) {
                                context.startService(new Intent(context, DownloadPatchService.class)
                                        .putExtra("patchVersion", versionCode)
                                        .putExtra("downloadUrl", url2));
                            }
                            break;
                        case "revokePatch":
                            try {
                                String url3 = message.getStringAttribute("url", "");
                                int appCode2 = message.getIntAttribute("appCode", 0);
                                int versionCode2 = message.getIntAttribute("versionCode", 0);
                                LogUtil2.i("来了撤回补丁消息>>>>>>>>\n app版本号>>>" + appCode2 + "\n 补丁版本>>>" + versionCode2 + "\n 补丁下载链接>>>>>>" + url3);
                                // An empty URL with both numbers zero removes the installed patch.
                                // Any other combination downloads the given patch, without the
                                // canDownloadPatch check used for new patches. Exceptions in this
                                // branch are caught and printed, so the rest of the batch is still
                                // handled.
                                if (TextUtils.isEmpty(url3) && appCode2 == 0 && versionCode2 == 0) {
                                    //删除补丁
                                    TinkerInstaller.cleanPatch(context);
                                } else {
                                    //下载指定补丁
                                    context.startService(new Intent(context, DownloadPatchService.class)
                                            .putExtra("patchVersion", versionCode2)
                                            .putExtra("downloadUrl", url3));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        default:
                            LogUtil2.i("收到透传消息:" + action + "!");
                            break;
                    }
                }
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }
            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Returns the UI layer's notifier; it works only after init has set easeUI.
     */
    private EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    /**
     * 结束当前通话
     */
    private void endActiveCall() {
        // Ends the call only when a call flag is set. Any exception from endCall is printed and
        // swallowed, so logout continues.
        if (isVoiceCalling || isVideoCalling) {
            try {
                EMClient.getInstance().callManager().endCall();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置登录相关标识位
     */
    private void resetLoginFlags() {
        // Clears all three session flags, so after logout the next connect reloads contacts and
        // groups, and registerContactAndGroupListeners can attach the listeners again.
        contactListenerAdded = false;
        contactsLoaded = false;
        groupsLoaded = false;
    }

    /**
     * Every call locks on the class, so concurrent first calls still create only one instance. The
     * helper does nothing useful until init has run.
     */
    public static ChatHelper getInstance() {
        synchronized (ChatHelper.class) {
            if (instance == null) {
                instance = new ChatHelper();
            }
            return instance;
        }
    }

    /**
     * 联系人监听
     */
    private class ContactListener implements EMContactListener {
        /**
         * A new contact first updates the friend record on the app server. Only on success is the
         * profile fetched; the UI is told in both fetch outcomes. A failed server update only logs
         * and sends no broadcast.
         */
        @Override
        public void onContactAdded(final String username) {
            LogUtil2.i("添加了联系人>>>>>>>" + username);
            String easeId = UserDataManager.getCurrentEaseMobId();
            RetrofitClient.getCloudApi().addOrUpdateOrDeleteFriend(easeId, username, null, "1")
                    .subscribeWith(new HttpResultObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtil2.i("添加好友成功.............." + username);
                            String currentUserId = UserDataManager.getCurrentUserId();
                            fetchUserFromServer(currentUserId, username, new FetchUserCallback() {
                                @Override
                                public void onFailed2() {
                                    broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                                }

                                @Override
                                public void onFetched(EaseUser user) {
                                    // fetchUserFromServer has already saved this user; saving
                                    // again stores it with user type 1.
                                    user.setUserType(1);
                                    UserDataManager.saveUser(user);
                                    broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errorMessage, String errorCode) {
                            LogUtil2.e("添加好友失败.............." + errorMessage);
                        }

                        @Override
                        public void handleError(Throwable throwable) {
                            LogUtil2.e("添加好友异常........" + throwable.getMessage());
                        }
                    });
        }

        /**
         * Deletes the conversation, the stored user and the invite messages for this id, then
         * broadcasts ContactDeleted with the id as both easeId and userName.
         */
        @Override
        public void onContactDeleted(final String username) {
            LogUtil2.i("对方从好友列表将你删除>>>>>>>>" + username);

            //删除会话
            EMClient.getInstance().chatManager().deleteConversation(username, true);
            UserDataManager.deleteUserByEaseMobId(username);
            UserDataManager.deleteInviteMessage(username);
            broadcastManager.sendBroadcast(new Intent("action_contact_changed")
                    .putExtra("ContactAction", "ContactDeleted")
                    .putExtra("easeId", username)
                    .putExtra("userName", username));
        }

        /**
         * Records the incoming request as an unread invite with status 2 and the current time. On
         * a successful fetch, nickname, name and photo come from the server user. On failure, the
         * user name is the first nine characters of the stripped id, so "123456789012" gives
         * "123456789". Either way the invite is saved and the UI is told.
         */
        @Override
        public void onContactInvited(final String username, String reason) {
            LogUtil2.i(username + "请求加你为好友>>>>>>>>reason: " + reason);
            final String userId = EaseUserUtils.stripIdPrefix(username);
            final InviteMessage msg = new InviteMessage();
            msg.setEaseId(username);
            msg.setTime(System.currentTimeMillis());
            msg.setReason(reason);
            msg.setUserId(userId);
            msg.setStatus(2);

            String currentUserId = UserDataManager.getCurrentUserId();
            fetchUserFromServer(currentUserId, username, new FetchUserCallback() {
                @Override
                public void onFailed2() {
                    msg.setUserName(userId.substring(0, 9));
                    saveInviteMessage(msg);
                    broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                }

                @Override
                public void onFetched(EaseUser user) {
                    msg.setNickName(user.getShowName());
                    msg.setUserName(user.getName());
                    msg.setPhotoUrl(user.getPhotoUrl());
                    saveInviteMessage(msg);
                    broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                }
            });
        }

        /**
         * After acceptance the server friend record is updated first. On success, a greeting with
         * the current user's display name is sent to the new friend in both fetch outcomes, then
         * an invite with status 1 is saved. Only a successful fetch saves the friend locally again
         * and fills nickname, name and photo.
         */
        @Override
        public void onFriendRequestAccepted(String easeId) {
            LogUtil2.i(easeId + "同意了你的好友请求");
            final String userId = EaseUserUtils.stripIdPrefix(easeId);
            String userId2 = UserDataManager.getCurrentEaseMobId();
            RetrofitClient.getCloudApi().addOrUpdateOrDeleteFriend(userId2, easeId, null, "1")
                    .subscribeWith(new HttpResultObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtil2.i("添加好友成功.............." + userId);
                            final InviteMessage msg = new InviteMessage();
                            msg.setEaseId(easeId);
                            msg.setUserId(userId);
                            msg.setTime(System.currentTimeMillis());
                            msg.setStatus(1);

                            String currentUserId = UserDataManager.getCurrentUserId();
                            fetchUserFromServer(currentUserId, easeId, new FetchUserCallback() {
                                @Override
                                public void onFailed2() {
                                    String myName = EaseUserUtils.getDisplayName(UserDataManager.getCurrentUser());
                                    MessageSender.getInstance(1, easeId)
                                            .sendText("我是" + myName + ",一起来聊天吧!");
                                    msg.setUserName(userId.substring(0, 9));
                                    saveInviteMessage(msg);
                                    broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                                }

                                @Override
                                public void onFetched(EaseUser user) {
                                    String myName = EaseUserUtils.getDisplayName(UserDataManager.getCurrentUser());
                                    MessageSender.getInstance(1, easeId)
                                            .sendText("我是" + myName + ",一起来聊天吧!");
                                    msg.setNickName(EaseUserUtils.getUserTitle(context, user));
                                    msg.setUserName(user.getName());
                                    msg.setPhotoUrl(user.getPhotoUrl());
                                    UserDataManager.saveUser(user);
                                    saveInviteMessage(msg);
                                    broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errorMessage, String errorCode) {
                            LogUtil2.e("添加好友失败.............." + errorMessage);
                        }

                        @Override
                        public void handleError(Throwable throwable) {
                            LogUtil2.e("服务器忙，请稍后再试!........" + throwable.getMessage());
                        }
                    });
        }

        /**
         * Stored as status 0 in the same way as onContactInvited, with the same nine-character
         * fallback name when the fetch fails.
         */
        @Override
        public void onFriendRequestDeclined(String username) {
            LogUtil2.d(username + "拒绝了你的好友请求");
            final String userId = EaseUserUtils.stripIdPrefix(username);
            final InviteMessage msg = new InviteMessage();
            msg.setEaseId(username);
            msg.setUserId(userId);
            msg.setTime(System.currentTimeMillis());
            msg.setStatus(0);

            String currentUserId = UserDataManager.getCurrentUserId();
            fetchUserFromServer(currentUserId, username, new FetchUserCallback() {
                @Override
                public void onFailed2() {
                    msg.setUserName(userId.substring(0, 9));
                    saveInviteMessage(msg);
                    broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                }

                @Override
                public void onFetched(EaseUser user) {
                    msg.setNickName(user.getShowName());
                    msg.setUserName(user.getName());
                    msg.setPhotoUrl(user.getPhotoUrl());
                    saveInviteMessage(msg);
                    broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
                }
            });
        }
    }

    /**
     * Adds a boolean extra named after the reason, so "conflict" sets conflict=true for
     * MainActivity. Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
     * non-activity context.
     */
    private void onUserException(String exception) {
        LogUtil2.d("onUserException: " + exception);
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("who", 7)
                .putExtra(exception, true));
    }

    /**
     * Asks the server for one user by chat id on behalf of userId; the subscription starts on the
     * IO scheduler. A null body is routed through onFailure, so callers get onFailed2 for empty
     * data, error replies and exceptions alike. On success the user is saved, given an avatar
     * resource and display name, and cached under the requested easeId before the callback runs.
     * The callback may be null.
     */
    private void fetchUserFromServer(final String userId, final String easeId, final FetchUserCallback callback) {
        LogUtil2.i("到服务器获取用户简单信息>>>>>>userId>>>>>" + userId + ">>>>>>easeId>>>>" + easeId);
        RetrofitClient.getCloudApi().getFriendByIds(userId, easeId)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser user) {
                        if (user == null) {
                            onFailure("data is empty", "-1");
                            return;
                        }
                        LogUtil2.i("完成请求.............." + user.toString());
                        UserDataManager.saveUser(user);
                        user.setChatPlacePhoto(EaseUserUtils.getAvatarResId(user));
                        String showName = EaseUserUtils.getUserTitle(context, user);
                        user.setShowName(showName);
                        EaseUserUtils.userCache.put(easeId, user);
                        if (callback != null)
                            callback.onFetched(user);
                    }

                    @Override
                    public void onFailure(String errorMessage, String errorCode) {
                        LogUtil2.e("获取用户信息失败>>>>>>" + errorMessage);
                        if (callback != null)
                            callback.onFailed2();
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (callback != null)
                            callback.onFailed2();
                    }
                });
    }

    /**
     * Stores a non-empty group card in the database under key and puts it into both the given
     * initial-letters map and displayNames. An empty card, a failure or an error changes nothing,
     * so the sender's next group message triggers another fetch.
     */
    private void fetchGroupCardFromServer(final String key, String userId, String groupId, final Map<String, String> initialLetters) {
        RetrofitClient.getCloudApi().getUserGroupCard(userId, groupId)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new HttpResultObserver<GroupUserCardEntity>() {
                    @Override
                    public void onSuccess(GroupUserCardEntity entity) {
                        LogUtil2.i("获取用户群名片成功>>>>>>>" + JsonUtil.getInstance().toJson(entity));
                        if (entity != null && StringUtil.isNotEmpty(entity.groupCard)) {
                            entity.key = key;
                            UserDataManager.saveGroupUserCard(entity);
                            initialLetters.put(key, entity.groupCard);
                            EaseUserUtils.displayNames.put(key, entity.groupCard);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage, String errorCode) {
                        LogUtil2.e("获取用户群名片失败>>>>>>>" + errorMessage);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        LogUtil2.e("获取用户群名片请求异常>>>>>>>" + throwable.getMessage());
                    }
                });
    }

    /**
     * Success and failure are only logged. An exception while getting the push service or calling
     * it is logged instead of propagating, so the disconnect handler goes on to post its event.
     */
    public void unbindPushAccount() {
        try {
            PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtil2.i("解除阿里账号成功...");
                }

                @Override
                public void onFailed(String s, String s1) {
                    LogUtil2.e("解除阿里账号失败...");
                }
            });
        } catch (Exception e) {
            LogUtil2.e(e.getMessage());
        }
    }

    public boolean isLoggedInBefore2() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Stores the context and settings and builds the options. Only when the UI layer's init
     * reports success does it set easeUI, install the providers, set offline push for calls,
     * register all listeners and create broadcastManager; if init returns false, those stay unset.
     */
    public void init(Context context) {
        demoModel = AppSettings.getInstance();
        this.context = context;

        EMOptions options = createEMOptions();
        // 初始化
        if (EaseUI.getInstance().init(context, options)) {
            EMClient.getInstance().setDebugMode(false);
            easeUI = EaseUI.getInstance();

            setEaseUIProviders();

            EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(demoModel.isOfflinePushCall());

            //注册一系列监听
            registerConnectionListener();

            // Created after the listeners are registered; every broadcast in this class reads it
            // when an event or lookup happens.
            broadcastManager = LocalBroadcastManager.getInstance(this.context);
        }
    }

    /**
     * Every invite saved through this method is marked unread before it is stored.
     */
    public void saveInviteMessage(InviteMessage msg) {
        msg.setRead(false);
        UserDataManager.saveInviteMessage(msg);
    }

    /**
     * logout
     *
     * @param unbindDeviceToken whether you need unbind your device token
     * @param callback          callback
     */
    public void logout2(boolean unbindDeviceToken, final EMCallBack callback) {
        // Any active call is ended before the SDK logout. The session flags are reset after both
        // success and error, so even a failed logout forces a reload and listener re-registration
        // in the next session. Progress is passed through, and callback may be null.
        endActiveCall();
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {

            @Override
            public void onSuccess() {
                resetLoginFlags();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                resetLoginFlags();
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * 获取用户信息的回调
     */
    private interface FetchUserCallback {
        /**
         * onFetched receives the user that fetchUserFromServer has already saved and cached;
         * onFailed2 covers error replies, exceptions and an empty body.
         */
        void onFetched(EaseUser user);

        void onFailed2();
    }

    private class GroupChangeListener implements EMGroupChangeListener {
        /**
         * Group events are turned into invite messages, server membership updates, saved local
         * messages and "action_group_changed" broadcasts. For an invitation with a blank group
         * name, the name is fetched from the server synchronously and falls back to the group id
         * if that fails. The invite is stored with status 8, with the inviter in both the easeId
         * and group-invite fields.
         */
        @Override
        public void onInvitationReceived(final String groupId, String groupName,
                                         final String inviter, String reason) {
            if (StringUtil.isEmpty(groupName)) {
                EMGroup group = null;
                try {
                    group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                groupName = group == null ? groupId : group.getGroupName();
            }
            LogUtil2.i("群id: " + groupId + "\n群主环信id： " + inviter + "\n邀请您加入群聊: " + groupName + "\n备注: " + reason);
            final InviteMessage msg = new InviteMessage();
            final String userId = EaseUserUtils.stripIdPrefix(inviter);
            msg.setEaseId(inviter);
            msg.setUserId(userId);
            msg.setTime(System.currentTimeMillis());
            msg.setGroupId(groupId);
            msg.setGroupName(groupName);
            msg.setGroupInvite(inviter);
            msg.setReason("邀请您加入群聊: " + groupName);
            msg.setStatus(8);

            String currentUserId = UserDataManager.getCurrentUserId();
            fetchUserFromServer(currentUserId, inviter, new FetchUserCallback() {
                @Override
                public void onFailed2() {
                    msg.setUserName(userId.substring(0, 9));
                    saveInviteMessage(msg);
                    broadcastManager.sendBroadcast(new Intent("action_group_changed"));
                }

                @Override
                public void onFetched(EaseUser user) {
                    msg.setNickName(user.getShowName());
                    msg.setUserName(user.getName());
                    msg.setPhotoUrl(user.getPhotoUrl());
                    saveInviteMessage(msg);
                    broadcastManager.sendBroadcast(new Intent("action_group_changed"));
                }
            });
        }

        /**
         * Another user's join request is stored with status 5 and a reason built from the group
         * name; the name follows the same fetch-or-nine-characters rule as the contact invites.
         */
        @Override
        public void onRequestToJoinReceived(final String groupId, String groupName,
                                            final String applicantEaseId, final String reason) {
            final String userId = EaseUserUtils.stripIdPrefix(applicantEaseId);
            LogUtil2.i("申请加群该用户id: " + userId + "\n群组名称: " + groupName + "\n备注: " + reason);
            final InviteMessage msg = new InviteMessage();
            msg.setEaseId(applicantEaseId);
            msg.setUserId(userId);
            msg.setTime(System.currentTimeMillis());
            msg.setGroupId(groupId);
            msg.setGroupName(groupName);
            msg.setReason("申请加入群聊：" + groupName);
            msg.setStatus(5);

            String currentUserId = UserDataManager.getCurrentUserId();
            fetchUserFromServer(currentUserId, applicantEaseId, new FetchUserCallback() {
                @Override
                public void onFailed2() {
                    msg.setUserName(userId.substring(0, 9));
                    saveInviteMessage(msg);
                    broadcastManager.sendBroadcast(new Intent("action_group_changed"));
                }

                @Override
                public void onFetched(EaseUser user) {
                    msg.setNickName(user.getShowName());
                    msg.setUserName(user.getName());
                    msg.setPhotoUrl(user.getPhotoUrl());
                    saveInviteMessage(msg);
                    broadcastManager.sendBroadcast(new Intent("action_group_changed"));
                }
            });
        }

        /**
         * When the current user's join request is accepted, the server membership is updated. Only
         * on success is a local text message from the accepter saved into the group conversation
         * with a random id, then notified and broadcast. A failed update leaves only a log entry.
         */
        @Override
        public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
            //用户申请加群被接受
            String easeId = UserDataManager.getCurrentEaseMobId();
            RetrofitClient.getCloudApi().doGroupOperation(easeId, groupId, groupName, "2", null, null)
                    .subscribeWith(new HttpResultObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtil2.i("将我添加到群(" + groupName + ")成功...........");
                            // 提示用户被加入群聊
                            EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                            msg.setChatType(EMMessage.ChatType.GroupChat);
                            msg.setFrom(accepter);
                            msg.setTo(groupId);
                            msg.setMsgId(UUID.randomUUID().toString());
                            msg.addBody(new EMTextMessageBody(context.getString(R.string.Agreed_to_your_group_chat_application)));
                            // 保存提示消息
                            EMClient.getInstance().chatManager().saveMessage(msg);
                            getNotifier().notifyNewMessage(msg);
                            broadcastManager.sendBroadcast(new Intent("action_group_changed"));
                        }

                        @Override
                        public void onFailure(String errorMessage, String errorCode) {
                            LogUtil2.e("将我添加到群(" + groupName + ")失败..........." + errorMessage);
                        }

                        @Override
                        public void handleError(Throwable throwable) {
                            LogUtil2.e("服务器忙，请稍后再试>>>" + throwable.getMessage());
                        }
                    });
        }

        /**
         * Only logs and broadcasts; no stored invite is changed.
         */
        @Override
        public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
            // 申请加群被拒绝
            LogUtil2.e("群>>>>>>" + groupName + "拒绝了你的加群申请.");
            broadcastManager.sendBroadcast(new Intent("action_group_changed"));
        }

        /**
         * The group name falls back to the id when the group is not held locally, and the server
         * update uses the accepting user's stripped id. The broadcast's userName is the server
         * display name when the fetch succeeds, otherwise the first nine characters of the raw
         * chat id.
         */
        @Override
        public void onInvitationAccepted(final String groupId, final String username, String reason) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            String groupName = group != null ? group.getGroupName() : groupId;
            LogUtil2.i("用户: " + username + "\n接受你的加入群: " + groupName + "\n备注: " + reason);
            RetrofitClient.getCloudApi().doGroupOperation(EaseUserUtils.stripIdPrefix(username), groupId, groupName, "2", null, null)
                    .subscribeWith(new HttpResultObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtil2.i("将用户加入群成功>>>>>>>" + username);
                            String currentUserId = UserDataManager.getCurrentUserId();
                            fetchUserFromServer(currentUserId, username, new FetchUserCallback() {
                                @Override
                                public void onFailed2() {
                                    broadcastManager.sendBroadcast(new Intent("action_group_changed")
                                            .putExtra("GroupAction", "GroupInvitationAccepted")
                                            .putExtra("userName", username.substring(0, 9)));
                                }

                                @Override
                                public void onFetched(EaseUser user) {
                                    broadcastManager.sendBroadcast(new Intent("action_group_changed")
                                            .putExtra("GroupAction", "GroupInvitationAccepted")
                                            .putExtra("userName", user.getShowName()));
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errorMessage, String errorCode) {
                            LogUtil2.e("将用户加入群失败>>>" + errorMessage);
                        }

                        @Override
                        public void handleError(Throwable throwable) {
                            LogUtil2.e("将用户加入群异常>>>" + throwable.getMessage());
                        }
                    });
        }

        /**
         * Deletes stored invite messages by the invitee's id through UserDataManager, then
         * broadcasts.
         */
        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {
            UserDataManager.deleteInviteMessage(invitee);
            LogUtil2.i("用户: " + invitee + "拒绝你的加入群: " + groupId + "备注: " + reason);
            broadcastManager.sendBroadcast(new Intent("action_group_changed"));
        }

        /**
         * The broadcast carries GroupUserRemoved and the group name; no conversation or invite is
         * deleted here.
         */
        @Override
        public void onUserRemoved(String groupId, String groupName) {
            LogUtil2.e("你被群： " + groupName + "管理员T了....");
            broadcastManager.sendBroadcast(new Intent("action_group_changed")
                    .putExtra("GroupAction", "GroupUserRemoved")
                    .putExtra("groupName", groupName));
        }

        /**
         * Deletes every saved invite whose groupid column equals this group, then broadcasts
         * GroupDestroyed with the group name.
         */
        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            // 群被解散
            LogUtil2.e("你加入的群： " + groupName + "被群主解散....");
            List<InviteMessage> inviteMessages = DataSupport.where("groupid = ?", groupId).find(InviteMessage.class);
            if (ListUtil.isNotEmpty(inviteMessages)) {
                for (InviteMessage msg : inviteMessages) {
                    msg.delete();
                }
            }
            broadcastManager.sendBroadcast(new Intent("action_group_changed")
                    .putExtra("GroupAction", "GroupDestroyed")
                    .putExtra("groupName", groupName));
        }

        /**
         * For an automatic join, the server membership of the current user is updated first; on
         * success a local text message with SUCCESS status is saved into the group and notified.
         * The text names the inviter, via the stored contact's title, only when isNormalUser
         * accepts the id; otherwise it names just the group.
         */
        @Override
        public void onAutoAcceptInvitationFromGroup(final String groupId, final String inviter, String inviteMessage) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            String groupName = group != null ? group.getGroupName() : groupId;
            LogUtil2.i("自动将你加入群聊 groupId:" + groupId + "\n群组环信id: " + inviter + "\n群名称: " + groupName);
            String easeId = UserDataManager.getCurrentEaseMobId();
            final String groupTitle = groupName;
            RetrofitClient.getCloudApi().doGroupOperation(easeId, groupId, groupName, "2", null, null)
                    .subscribeWith(new HttpResultObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtil2.i("自动将我添加到群(" + groupTitle + ")成功...........");
                            EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                            msg.setChatType(EMMessage.ChatType.GroupChat);
                            msg.setFrom(inviter);
                            msg.setTo(groupId);
                            msg.setMsgId(UUID.randomUUID().toString());
                            if (UserDataManager.isNormalUser(inviter)) {
                                EaseUser groupMemberTo = UserDataManager.findUserByEaseMobId(inviter);
                                String nickName = EaseUserUtils.getUserTitle(context, groupMemberTo);
                                msg.addBody(new EMTextMessageBody(String.format(context.getString(R.string.friend_invite_you_to_join_a_group_chat),
                                        nickName, groupTitle)));
                            } else {
                                msg.addBody(new EMTextMessageBody(String.format(context.getString(R.string.Invite_you_to_join_a_group_chat),
                                        groupTitle)));
                            }
                            msg.setStatus(EMMessage.Status.SUCCESS);
                            // 保存邀请消息
                            EMClient.getInstance().chatManager().saveMessage(msg);

                            getNotifier().notifyNewMessage(msg);
                            broadcastManager.sendBroadcast(new Intent("action_group_changed"));
                        }

                        @Override
                        public void onFailure(String errorMessage, String errorCode) {
                            LogUtil2.e("将我添加到群(" + groupTitle + ")失败..........." + errorMessage);
                        }

                        @Override
                        public void handleError(Throwable throwable) {
                            LogUtil2.e("服务器忙，请稍后再试>>>" + throwable.getMessage());
                        }
                    });
        }

        /**
         * These callbacks are empty, so mute, admin, announcement, shared-file and owner changes
         * cause no local update.
         */
        @Override
        public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
        }

        @Override
        public void onMuteListRemoved(String groupId, List<String> mutes) {
        }

        @Override
        public void onAdminAdded(String groupId, String administrator) {
        }

        @Override
        public void onAnnouncementChanged(String groupId, String announcement) {
        }

        @Override
        public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {
        }

        @Override
        public void onSharedFileDeleted(String groupId, String fileId) {
        }

        @Override
        public void onAdminRemoved(String groupId, String administrator) {
        }

        @Override
        public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
        }

        /**
         * A "left the group" text is sent to the group only if the member's profile fetch
         * succeeds. Its attributes carry the member id under "em_join_group_message" and the same
         * text under "content". A failed fetch sends nothing.
         */
        @Override
        public void onMemberExited(final String groupId, final String member) {
            String currentUserId = UserDataManager.getCurrentUserId();
            fetchUserFromServer(currentUserId, member, new FetchUserCallback() {
                @Override
                public void onFailed2() {
                }

                @Override
                public void onFetched(EaseUser user) {
                    Map attrs = new ArrayMap<>();
                    attrs.put("em_join_group_message", member);
                    attrs.put("content", user.getName() + "退出了群聊");
                    MessageSender.getInstance(2, groupId)
                            .sendTextWithAttributes(user.getName() + "退出了群聊", attrs);
                }
            });
        }

        /**
         * Member joins cause no action here.
         */
        @Override
        public void onMemberJoined(String groupId, String member) {
        }
    }

}
