package com.hyphenate.easeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The @ helper over a group chat's message list: a text at a member is at that member only.
 */
// A plain Application until YDJApplication is in the build (issue Start).
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    private Application app;
    private final int[] failures = new int[1];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EaseUI.getInstance().init(app, new EMOptions());
        logout();
    }

    @After
    public void tearDown() {
        logout();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void login(String easeId) {
        failures[0] = 0;
        EMClient.getInstance().login(easeId, "sign-" + easeId, callback());
        idle();
        assertEquals("login of " + easeId, 0, failures[0]);
    }

    private void logout() {
        if (EMClient.getInstance().getCurrentUser() != null) {
            EMClient.getInstance().logout(false, callback());
            idle();
        }
    }

    private EMCallBack callback() {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                failures[0] = code;
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }

    private EaseChatMessageList openChat(EMConversation conversation) {
        EaseChatMessageList list = new EaseChatMessageList(app, new ListView(app));
        list.init(conversation, null, null);
        list.refreshSelectLast();
        return list;
    }

    @Test
    public void aGroupTextAtAMemberIsAtThatMemberOnly() throws Exception {
        login("user3301");
        EMGroupOptions options = new EMGroupOptions();
        options.inviteNeedConfirm = true;
        options.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
        EMGroup group = EMClient.getInstance().groupManager()
                .createGroup("三楼邻居", "", new String[]{"user3302", "user3303"}, "一起聊", options);
        assertEquals(2, EMClient.getInstance().groupManager()
                .fetchGroupMembers(group.getGroupId(), "", 20).getData().size());

        EaseAtMessageHelper.getInstance().addAtUser("user3302");
        EMMessage message = EMMessage.createTxtSendMessage("@3302 下楼拿快递", group.getGroupId());
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("em_at_list", EaseAtMessageHelper.getInstance().takeAtList());
        EMClient.getInstance().chatManager().sendMessage(message);
        idle();
        assertFalse(EaseAtMessageHelper.getInstance().hasAtUsers());
        logout();

        login("user3302");
        EMMessage atMe = openChat(EMClient.getInstance().chatManager()
                .getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat, true)).getItem(0);
        assertTrue(EaseAtMessageHelper.getInstance().isAtMeMsg(atMe));
        logout();

        login("user3303");
        EMMessage notAtMe = openChat(EMClient.getInstance().chatManager()
                .getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat, true)).getItem(0);
        assertEquals("@3302 下楼拿快递", ((EMTextMessageBody) notAtMe.getBody()).getMessage());
        assertFalse(EaseAtMessageHelper.getInstance().isAtMeMsg(notAtMe));
    }
}
