package com.hyphenate.chatui.ui;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.ActionSheetDialog;
import com.dalbenix.smartkeyphone.ui.contacts.ContactListFragment;
import com.dalbenix.smartkeyphone.ui.contacts.GroupMemberFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.ChatApi;

/**
 * The chat screens reached from the app's start (log in, messages tab, contacts, a chat): the
 * voice call and its call record, chat settings' mute (the blacklist) and the blacklist screen,
 * and group ownership transfer from the group details.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "123456";

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        ChatApi.register(server);
    }

    @Before
    public void loggedOut() {
        AppSettings.getInstance().setFirstRun(false);
        AppSettings.getInstance().setAutoLogin(false);
        UserDataManager.clearCurrentUser();
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setDeviceId("device-1");
        clickable();
    }

    @Test
    public void h13VoiceCallFromTheChatSavesTheCallRecordWithThePeer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity main = chatWith("ease_u9", "体验用户");
        ChatFragment chat = (ChatFragment) top(main);
        ((View) field(field(chat, "titleBar"), "rightImage")).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertNotNull("no call screen", call);
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("ease_u9", call.getStringExtra("easeId"));

        ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class, call).setup();
        VoiceCallActivity screen = controller.get();
        assertEquals("ease_u9", screen.username);
        assertTrue(shown(screen.getWindow().getDecorView()).contains("体验用户"));
        // hang up before the other side answers: the record reads as cancelled
        screen.findViewById(R.id.ll_cancel_call).performClick();
        controller.pause().stop().destroy();

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("ease_u9");
        EMMessage record = conversation.getLastMessage();
        assertTrue(record.getBooleanAttribute("is_voice_call", false));
        assertEquals("ease_u9", record.getTo());
    }

    @Test
    public void h6MuteMovesTheFriendIntoTheBlacklistAndH12TakesItOut() throws Exception {
        Activity main = chatWith("ease_u2", "李四");
        ChatFragment chat = (ChatFragment) top(main);
        ((View) field(field(chat, "titleBar"), "rightImage2")).performClick();
        assertTrue(waitFor(() -> top(main) instanceof ChatSettingFragment, 5000));
        ChatSettingFragment settings = (ChatSettingFragment) top(main);
        click(settings.getView().findViewById(R.id.ll_chat_message_control));
        // the confirmation sheet's item
        settings.addToBlackList(0);
        assertTrue(EMClient.getInstance().contactManager().getBlackListUsernames().contains("ease_u2"));

        BlacklistFragment blacklist = new BlacklistFragment();
        settings.start(blacklist);
        assertTrue(waitFor(() -> top(main) instanceof BlacklistFragment, 5000));
        View list = blacklist.getView().findViewById(R.id.lv_black_list);
        assertTrue(waitFor(() -> ((android.widget.ListView) list).getCount() > 0, 5000));
        blacklist.removeFromBlacklist("ease_u2");
        assertTrue(waitFor(() -> !EMClient.getInstance().contactManager().getBlackListUsernames().contains("ease_u2"), 5000));
    }

    @Test
    public void c7TransferOwnerOpensTheMemberListInTransferMode() {
        Activity main = contacts();
        Bundle args = new Bundle();
        args.putString("groupId", "g1");
        top(main).start(GroupDetailsFragment.newInstance(args));
        assertTrue(waitFor(() -> top(main) instanceof GroupDetailsFragment, 5000));
        GroupDetailsFragment details = (GroupDetailsFragment) top(main);
        assertTrue(waitFor(() -> field(details, "groupInfo") != null, 10000));
        details.onTransferGroupClick(0);
        assertTrue(waitFor(() -> top(main) instanceof GroupMemberFragment, 5000));
        assertTrue((Boolean) field(top(main), "isUpdateOwner"));
    }

    /** The screens of a test's activity stay subscribed to the app's event bus: drop them. */
    @After
    public void unsubscribeScreens() {
        java.util.Map<?, ?> subscribers = (java.util.Map<?, ?>) field(org.greenrobot.eventbus.EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new java.util.ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof android.support.v4.app.Fragment || subscriber instanceof Activity) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    // ---------------- the user's part ----------------

    private static Activity contacts() {
        Activity login = next(launch(Robolectric.buildActivity(launcherActivity())), 5000);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        Activity main = next(login, 15000);
        assertNotNull("login gave " + ShadowToast.getTextOfLatestToast(), main);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_main_tab_bar);
        bar.getChildAt(3).performClick();
        waitFor(() -> false, 500);
        main.findViewById(R.id.iv_conversation_contacts).performClick();
        assertTrue(waitFor(() -> top(main) instanceof ContactListFragment, 5000));
        waitFor(() -> false, 1000);
        clickable();
        return main;
    }

    /** The 1:1 chat with the user, as a contact's "send message" opens it. */
    private static Activity chatWith(String easeId, String name) {
        Activity main = contacts();
        Bundle args = new Bundle();
        args.putInt("chatType", 1);
        args.putString("easeId", easeId);
        args.putString("userName", name);
        top(main).start(ChatFragment.newInstance(args));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 5000));
        waitFor(() -> false, 500);
        return main;
    }

    private static void clickable() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void click(View view) {
        clickable();
        view.performClick();
    }

    private static BaseFragment top(Activity main) {
        return ((BaseActivity) main).getTopFragment();
    }

    private static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
