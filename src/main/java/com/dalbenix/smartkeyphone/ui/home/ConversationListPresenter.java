package com.dalbenix.smartkeyphone.ui.home;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ConversationListPresenter extends BasePresenter<ConversationContract.ConversationView> {

    private int gateUnreadCount;
    private int unreadCount;

    public ConversationListPresenter(Context context, ConversationContract.ConversationView view) {
        super(context, view);
    }

    static boolean isGateConversation(EMConversation conversation) throws Exception {
        String conversationId = conversation.conversationId();
        return conversationId != null && conversationId.startsWith("gate");
    }

    static boolean isNonGateConversation(EMConversation conversation) throws Exception {
        String conversationId = conversation.conversationId();
        return conversationId != null && !conversationId.startsWith("gate");
    }

    private void sortConversations(List<EMConversation> conversations) {
        Collections.sort(conversations, HomeConversationComparator.getInstance());
    }

    // Newest last message first
    static int compareByLastMessageTime(EMConversation first, EMConversation second) {
        long firstTime = first.getLastMessage().getMsgTime();
        long secondTime = second.getLastMessage().getMsgTime();
        return firstTime == secondTime ? 0 : firstTime > secondTime ? -1 : 1;
    }

    public void loadGateList(){
        io.reactivex.Observable.just(new ArrayList<EMConversation>())
                .doOnNext(HomeListConsumer.of(this))
                .compose(RxSchedulers.ioMainSingle())
                .subscribe(HomeConversationsConsumer.of(this));
    }

    void showGateList(List local) throws Exception {
        if (view != null) {
            view.showConversations(local);
        }
    }

    public void loadNonGateList(){
        io.reactivex.Observable.just(new ArrayList<EMConversation>())
                .doOnNext(NonGateListConsumer.create(this))
                .compose(RxSchedulers.ioMainSingle())
                .subscribe(NonGateListShowConsumer.of(this));
    }

    void showNonGateList(List local) throws Exception {
        if (view != null) {
            view.showConversations(local);
        }
    }

    void loadGateConversations(List local) throws Exception {
        try {
            Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
            synchronized (conversations) {
                for (EMConversation conversation : conversations.values()) {
                    String conversationId = conversation.conversationId();
                    if (conversationId == null || !conversationId.startsWith("gate")) {
                        continue;
                    }
                    if (conversation.getAllMessages().size() == 0) {
                        continue;
                    }
                    local.add(conversation);
                }

                sortConversations(local);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadNonGateConversations(List local) throws Exception {
        try {
            Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
            synchronized (conversations) {
                for (EMConversation conversation : conversations.values()) {
                    String conversationId = conversation.conversationId();
                    if (conversationId == null || conversationId.startsWith("gate")) {
                        continue;
                    }
                    List<EMMessage> conversations2 = conversation.getAllMessages();
                    if (conversations2.size() == 0) {
                        continue;
                    }
                    // Skip conversations that contain an ADD_PHOTO message
                    boolean flag = false;
                    for (EMMessage eMMessage : conversations2) {
                        if (StringUtil.isNotEmpty(eMMessage.getStringAttribute("ADD_PHOTO", ""))) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        continue;
                    }
                    local.add(conversation);
                }

                sortConversations(local);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void countUnread(List<EMConversation> list) {
        unreadCount = 0;
        io.reactivex.Observable.fromIterable(list)
                .filter(HomeConversationPredicate.getInstance())
                .map(UnreadCountMapper.create(this))
                .takeLast(1)
                .compose(RxSchedulers.ioMainSingle())
                .subscribe(UnreadTotalConsumer.create(this));
    }

    Integer accumulateUnread(EMConversation conversation) throws Exception {
        unreadCount += conversation.getUnreadMsgCount();
        return unreadCount;
    }

    void showTotalUnread(Integer unreadCount) throws Exception {
        if (view != null) {
            view.showUnreadBadge(unreadCount);
        }
    }

    public void countGateUnread(List<EMConversation> list) {
        gateUnreadCount = 0;
        io.reactivex.Observable.fromIterable(list)
                .filter(HomeConversationFilter.getInstance())
                .map(HomeConversationMapper.of(this))
                .takeLast(1)
                .compose(RxSchedulers.ioMainSingle())
                .subscribe(HomeIntegerConsumer.of(this));
    }

    Integer accumulateGateUnread(EMConversation conversation) throws Exception {
        gateUnreadCount += conversation.getUnreadMsgCount();
        return gateUnreadCount;
    }

    void showUnreadCount(Integer unreadCount) throws Exception {
        if (view != null) {
            view.showUnreadCount(unreadCount.intValue());
        }
    }

}
