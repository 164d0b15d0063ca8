package com.hyphenate.chatui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.messaging.MessageSender;
import com.hyphenate.easeui.controller.EaseUI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat engine (ChatHelper, MessageSender) over the chat service: texts reach the account they
 * are sent to, groups carry their members, and a door machine answers the open-door command.
 */
// Runs on the manifest's application: YDJApplication initialises ChatHelper at start, as the app
// does (MessageSender and ChatHelper need YDJApplication in the build).
@RunWith(RobolectricTestRunner.class)
public class ChatEngineTest {

    public static class Events {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            posted.add(event);
        }
    }

    private final Events events = new Events();
    private final List<String> broadcasts = new ArrayList<>();
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent.getAction());
        }
    };
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        logout();
        EventBus.getDefault().register(events);
        LocalBroadcastManager.getInstance(app).registerReceiver(messageReceiver, new IntentFilter("action_message_changed"));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        LocalBroadcastManager.getInstance(app).unregisterReceiver(messageReceiver);
        logout();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A callback that ignores the answer; the chat screens' tests use it too. */
    public static EMCallBack quiet() {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }

    private static void login(String easeId) {
        EMClient.getInstance().login(easeId, "sign-" + easeId, quiet());
        idle();
        assertEquals(easeId, EMClient.getInstance().getCurrentUser());
    }

    private static void logout() {
        if (EMClient.getInstance().getCurrentUser() != null) {
            EMClient.getInstance().logout(false, quiet());
            idle();
        }
    }

    private static String lastText(String conversationId, EMConversation.EMConversationType type) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId, type, false);
        return ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage();
    }

    @Test
    public void chatHelperInitialisesAtAppStart() {
        assertNotNull(EaseUI.getInstance().getNotifier());
        assertNotNull(EaseUI.getInstance().getUserProfileProvider());
        assertNotNull(EaseUI.getInstance().getSettingsProvider());
    }

    @Test
    public void aTextFromMessageSenderReachesTheOtherAccountsListenerAndConversation() {
        login("user4101");
        MessageSender.getInstance(1, "user4102").sendText("晚上一起下楼散步");
        idle();
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("user4102").getLastMessage();
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        logout();

        broadcasts.clear();
        login("user4102");
        assertEquals("晚上一起下楼散步", lastText("user4101", EMConversation.EMConversationType.Chat));
        assertTrue("ChatHelper heard the message", broadcasts.contains("action_message_changed"));
    }

    @Test
    public void aGroupIsCreatedWithItsMembersAndTheyGetItsText() throws Exception {
        login("user4201");
        EMGroupOptions options = new EMGroupOptions();
        options.maxUsers = 500;
        options.inviteNeedConfirm = true;
        options.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
        EMGroup group = EMClient.getInstance().groupManager()
                .createGroup("二单元", "二单元的邻居", new String[]{"user4202", "user4203"}, "邀请你加入", options);
        List<String> members = EMClient.getInstance().groupManager().fetchGroupMembers(group.getGroupId(), "", 20).getData();
        assertEquals(2, members.size());
        assertTrue(members.contains("user4202") && members.contains("user4203"));

        MessageSender.getInstance(2, group.getGroupId()).sendText("今晚停水");
        idle();
        logout();
        for (String member : members) {
            login(member);
            assertEquals("今晚停水", lastText(group.getGroupId(), EMConversation.EMConversationType.GroupChat));
            logout();
        }
    }

    @Test
    public void nothingIsSentWithoutALogin() {
        MessageSender.getInstance(1, "user4502").sendText("没登录");
        idle();
        login("user4502");
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
    }
}
