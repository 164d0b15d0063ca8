/*
 * Drives the app end to end under Robolectric to check that an @ mention in a group chat names
 * only the picked member. A backend is started once for the class and each test begins logged out.
 * The test logs in, goes through the tab bar and contacts to a group chat, commits "@" through the
 * input connection, taps a member in the list that is then on top, and sends. It then checks the
 * sent text and the mention helper's state for the sender. After logging in as another account, it
 * waits for that account to see the same last message in g2 as mentioning it.
 */
package com.hyphenate.easeui;

import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.click;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.row;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.tapRow;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.top;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.contacts.ContactListFragment;
import com.dalbenix.smartkeyphone.ui.contacts.GroupMemberFragment;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.ui.ChatFragment;
import com.hyphenate.chatui.ui.ChatScreensTest;
import com.hyphenate.chatui.ui.GroupsFragment;
import com.hyphenate.easeui.model.EaseAtMessageHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.ChatApi;

/**
 * The @ in a group chat, from the app's start: a member picked after typing @ is mentioned, only that member.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the whole class, so every test talks to the same backend
        // instance that ChatApi is registered with.
        ChatApi.register(BackendServer.start());
    }

    @Before
    public void loggedOut() {
        // Each test starts logged out, so the login below runs from the app's start and not from a
        // session a previous test left behind.
        DeliveryScreens.loggedOut();
    }

    /** Types the text at the cursor, as the keyboard commits it. */
    private static void type(EditText input, String text) {
        // Committing through the input connection, rather than calling setText, puts the text at
        // the cursor the way a keyboard does, so the editor's watchers react as to real typing; 1
        // leaves the cursor after the committed text.
        input.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        // The condition is never true, so waitFor only waits out its 300 ms timeout, which gives
        // posted UI work time to run.
        waitFor(() -> false, 300);
    }

    @Test
    public void aGroupTextAtAMemberIsAtThatMemberOnly() {
        // 李四 writes in his 绿洲读书会 (g2), with 体验用户 in it
        MainActivity main = DeliveryScreens.login("13800000002");
        ((ViewGroup) main.findViewById(R.id.ll_main_tab_bar)).getChildAt(3).performClick();
        // Fixed pause after the fourth tab (index 3) is clicked, before its contacts button is
        // looked up.
        waitFor(() -> false, 500);
        click(main.findViewById(R.id.iv_conversation_contacts));
        // The returned fragment isn't used; the call reaches the contact list before its group
        // entry is clicked.
        top(main, ContactListFragment.class);
        click(main.findViewById(R.id.group_item));
        // Opens the chat of the row labelled 绿洲读书会 in the user's group list, which is conversation
        // g2 below.
        click(row((RecyclerView) top(main, GroupsFragment.class).getView().findViewById(R.id.rv_my_group), "绿洲读书会"));
        EditText input = (EditText) top(main, ChatFragment.class).getView().findViewById(R.id.et_sendmessage);

        // Typing "@" is what the member list below is looked up after; the member is picked from
        // that list and not typed.
        type(input, "@");
        tapRow((ListView) top(main, GroupMemberFragment.class).getView().findViewById(R.id.lv_group_member), "体验用户");
        ChatFragment chat = top(main, ChatFragment.class);
        // The pick leaves "@" followed by the member's name and one space in the input, with the
        // cursor at the end.
        assertEquals("@体验用户 ", input.getText().toString());
        // Committed at the cursor, so the text lands after the mention's trailing space.
        type(input, "下楼拿快递");
        click(chat.getView().findViewById(R.id.btn_send));
        // The last message of g2 is the one just sent, because nothing else is sent in between.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("g2").getLastMessage();
        assertEquals("@体验用户 下楼拿快递", ((EMTextMessageBody) sent.getBody()).getMessage());
        // Sending leaves the helper with no pending mentioned users, so a later message does not
        // carry this mention.
        assertFalse(EaseAtMessageHelper.getInstance().hasAtUsers());
        // The sender is not the member named, so their own copy does not count as mentioning them.
        assertFalse(EaseAtMessageHelper.getInstance().isAtMeMsg(sent));

        // Logs in as ease_u9; the assertion below expects this account to be the one the mention
        // names.
        ChatScreensTest.loggedInAs("ease_u9");
        // Polls for up to 10000 ms, because the message has to reach this account before the
        // helper can recognise it as mentioning it.
        assertTrue(waitFor(() -> EaseAtMessageHelper.getInstance().isAtMeMsg(
                EMClient.getInstance().chatManager().getConversation("g2").getLastMessage()), 10000));
    }
}
