package com.hyphenate.chatui.ui;

import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.clickDialog;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.clickText;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.tap;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.tapRow;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.withText;
import static com.hyphenate.chatui.ChatEngineTest.quiet;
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
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.ActionSheetDialog;
import com.dalbenix.smartkeyphone.ui.contacts.ContactListFragment;
import com.dalbenix.smartkeyphone.ui.contacts.GroupMemberFragment;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.ui.system.SettingFragment;
import com.dalbenix.smartkeyphone.ui.system.SystemSettingFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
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
    public void voiceCallFromTheChatSavesTheCallRecordWithThePeer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity main = chatWith("u9", "体验用户");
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
    public void aSecondVideoCallOpensAfterAConnectedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity main = chatWith("indoorIN0101", "101室内机");
        ChatFragment chat = (ChatFragment) top(main);
        for (int call = 0; call < 2; call++) {
            extendItem(chat, 14).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(VideoCallActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, intent).setup();
            // the indoor unit picks up at once
            View screen = controller.get().getWindow().getDecorView();
            assertTrue(shown(screen).toString(), waitFor(() -> shown(screen).contains("挂断"), 10000));
            click(controller.get().findViewById(R.id.ll_hangup_call));
            controller.pause().stop().destroy();
            waitFor(() -> false, 500);
        }
    }

    @Test
    public void aConnectedVideoCallIsStillOnAMinuteLater() {
        ActivityController<VideoCallActivity> controller = indoorVideoCall();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        waitFor(() -> false, 1000);
        assertFalse(controller.get().isFinishing());
        assertTrue(EMClient.getInstance().callManager().getCallState() != EMCallStateChangeListener.CallState.DISCONNECTED);
        click(controller.get().findViewById(R.id.ll_hangup_call));
        controller.pause().stop().destroy();
    }

    @Test
    public void aCameraTurnedOffStaysOffWhenTheUserComesBackToTheCall() {
        ActivityController<VideoCallActivity> controller = indoorVideoCall();
        click(controller.get().findViewById(R.id.ll_video_camera_close));
        List<EMCallStateChangeListener.CallState> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        EMCallStateChangeListener peer = (state, error) -> sent.add(state);
        EMClient.getInstance().callManager().addCallStateChangeListener(peer);
        // home, then back to the call
        controller.userLeaving().pause().stop().restart().start().resume();
        waitFor(() -> false, 500);
        EMClient.getInstance().callManager().removeCallStateChangeListener(peer);
        click(controller.get().findViewById(R.id.ll_hangup_call));
        controller.pause().stop().destroy();
        assertFalse(sent.toString(), sent.contains(EMCallStateChangeListener.CallState.VIDEO_RESUME));
    }

    @Test
    public void aPhoneCallThatEndsAfterTheVideoCallDoesNotCrashTheApp() {
        ActivityController<VideoCallActivity> controller = indoorVideoCall();
        // the phone rings during the video call; the user hangs up the video call to take it
        TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        waitFor(() -> false, 300);
        click(controller.get().findViewById(R.id.ll_hangup_call));
        waitFor(() -> controller.get().isFinishing(), 5000);
        controller.pause().stop().destroy();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitFor(() -> false, 300);
    }

    @Test
    public void aConnectedVoiceCallIsStillOnAMinuteLater() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity main = chatWith("indoorIN0101", "101室内机");
        ((View) field(field(top(main), "titleBar"), "rightImage")).performClick();
        ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // the indoor unit picks up at once
        assertTrue(waitFor(() -> controller.get().callState == CallActivity.CallingState.NORMAL, 10000));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        waitFor(() -> false, 1000);
        assertFalse(controller.get().isFinishing());
        click(controller.get().findViewById(R.id.ll_hangup_call));
        controller.pause().stop().destroy();
    }

    @Test
    public void aVoiceCallLeftWithBackGoesOnInAForegroundService() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        Activity main = chatWith("indoorIN0101", "101室内机");
        ((View) field(field(top(main), "titleBar"), "rightImage")).performClick();
        ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(waitFor(() -> controller.get().callState == CallActivity.CallingState.NORMAL, 10000));
        // back leaves the call screen; the call goes on in VoiceCallService (Android runs started services; the host does it here)
        controller.get().onBackPressed();
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && started[0].getComponent().getClassName().equals(com.hyphenate.chatui.service.VoiceCallService.class.getName()), 10000));
        android.app.Service service = Robolectric.buildService(com.hyphenate.chatui.service.VoiceCallService.class, started[0]).create().startCommand(0, 1).get();
        assertNotNull("the call's service is not in the foreground", shadowOf(service).getLastForegroundNotification());
        EMClient.getInstance().callManager().endCall();
        assertTrue(waitFor(() -> shadowOf(service).isStoppedBySelf(), 10000));
        controller.pause().stop().destroy();
    }

    @Test
    public void muteMovesTheFriendIntoTheBlacklistAndTheBlacklistTakesItOut() throws Exception {
        Activity main = chatWith("u2", "小李");
        ChatFragment chat = (ChatFragment) top(main);
        ((View) field(field(chat, "titleBar"), "rightImage2")).performClick();
        assertTrue(waitFor(() -> top(main) instanceof ChatSettingFragment, 10000));
        ChatSettingFragment settings = (ChatSettingFragment) top(main);
        click(settings.getView().findViewById(R.id.ll_chat_message_control));
        // the confirmation sheet's item
        clickDialog(settings.getString(R.string.confirm));
        assertTrue(EMClient.getInstance().contactManager().getBlackListUsernames().contains("ease_u2"));

        // back to the tabs, then 我的 -> 设置 -> 系统设置 -> 黑名单
        while (!(top(main) instanceof com.dalbenix.smartkeyphone.ui.main.MainFragment)) {
            ((BaseActivity) main).onBackPressed();
            waitFor(() -> false, 300);
        }
        ((ViewGroup) main.findViewById(R.id.ll_main_tab_bar)).getChildAt(4).performClick();
        waitFor(() -> false, 1000);
        PersonScreens.tapTitleImage2(PersonScreens.mineView(main).findViewById(R.id.title_bar));
        click(PersonScreens.screen(main, SettingFragment.class).getView().findViewById(R.id.setting_system_setting));
        click(PersonScreens.screen(main, SystemSettingFragment.class).getView().findViewById(R.id.ll_black_list));
        assertTrue(waitFor(() -> top(main) instanceof BlacklistFragment, 10000));
        android.widget.ListView list = (android.widget.ListView) top(main).getView().findViewById(R.id.lv_black_list);
        assertTrue(waitFor(() -> list.getCount() > 0, 10000));
        assertTrue(shown(list).toString(), waitFor(() -> withText(list, "小李") != null, 10000));
        PersonScreens.contextMenu(list, "小李", "移出黑名单");
        assertTrue(waitFor(() -> !EMClient.getInstance().contactManager().getBlackListUsernames().contains("ease_u2"), 10000));
    }

    /** 删除好友 in a friend's chat settings while the phone is offline: the app starts again from its launcher screen, and he stays a friend. */
    @Test
    public void aFriendDeletedOfflineFromTheChatSettingsStartsTheAppAgainFromItsLauncherScreen() {
        Activity main = chatWith("u2", "小李");
        ((View) field(field(top(main), "titleBar"), "rightImage2")).performClick();
        assertTrue(waitFor(() -> top(main) instanceof ChatSettingFragment, 10000));
        ChatSettingFragment settings = (ChatSettingFragment) top(main);
        DeliveryScreens.offline(() -> {
            click(settings.getView().findViewById(R.id.ll_delete_friend));
            clickDialog(settings.getString(R.string.confirm));
            Intent[] started = new Intent[1];
            assertTrue("nothing started after the failed delete; toast: " + ShadowToast.getTextOfLatestToast(),
                    waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null, 10000));
            assertEquals(launcherActivity().getName(), started[0].getComponent().getClassName());
            assertTrue(String.valueOf(started[0]), (started[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        });
        assertTrue(DeliveryScreens.serverHas("friends", link -> "u1".equals(link.get("userId").getAsString())
                && "u2".equals(link.get("friendId").getAsString())));
    }

    @Test
    public void aGroupHandedToAMemberIsLeftByItsFormerOwner() {
        // 李四 owns 绿洲读书会 (g2), with 体验用户 in it
        EMClient.getInstance().logout(false, quiet());
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);
        Activity main = contacts("13800000002");
        try {
            GroupDetailsFragment details = groupDetails(main, "绿洲读书会");
            click((View) field(field(details, "titleBar"), "rightImage2"));
            clickDialog("转让群");
            assertTrue(waitFor(() -> top(main) instanceof GroupMemberFragment, 10000));
            tapRow((android.widget.ListView) top(main).getView().findViewById(R.id.lv_group_member), "体验用户");
            clickDialog(details.getString(R.string.confirm));
            assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));

            click((View) field(field(groupSettings(main), "titleBar"), "rightImage2"));
            clickDialog("退出该群");
            assertTrue(waitFor(() -> EMClient.getInstance().groupManager().getGroup("g2") == null, 10000));
        } finally {
            // the other tests' user logs in next
            EMClient.getInstance().logout(false, quiet());
            waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);
        }
    }

    /** 群黑名单 of two users: the one taken out leaves it, the other stays listed, not the empty page. */
    @Test
    public void aGroupBlacklistStillListsTheOtherUserWhenOneIsTakenOut() throws Exception {
        Activity main = contacts();
        EMClient.getInstance().groupManager().blockUser("g1", "ease_u2");
        EMClient.getInstance().groupManager().blockUser("g1", "ease_u9");
        try {
            GroupDetailsFragment details = groupDetails(main, "阳光花园羽毛球群");
            DeliveryScreens.scrollToAndTap(details.getView(), details.getView().findViewById(R.id.rl_blacklist));
            assertTrue(waitFor(() -> top(main) instanceof GroupBlacklistFragment, 10000));
            View page = top(main).getView();
            android.widget.ListView list = (android.widget.ListView) page.findViewById(R.id.lv_group_blacklist);
            assertTrue(shown(list).toString(), waitFor(() -> list.getChildCount() == 2, 10000));
            // each row shows the user's name, or his chat id while he is no friend; 李四 (ease_u2) sorts first
            String taken = ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString();
            String kept = ((TextView) list.getChildAt(1).findViewById(R.id.tv_user_name)).getText().toString();
            PersonScreens.contextMenu(list, taken, "移出黑名单");
            assertTrue(waitFor(() -> withText(list, taken) == null, 10000));
            assertFalse(EMClient.getInstance().groupManager().getBlockedUsers("g1").contains("ease_u2"));
            assertTrue(shown(page).toString(), withText(list, kept) != null && withText(page, "暂无黑名单哦!") == null);
        } finally {
            EMClient.getInstance().groupManager().unblockUser("g1", "ease_u2");
            EMClient.getInstance().groupManager().unblockUser("g1", "ease_u9");
        }
    }

    @Test
    public void aFriendPickedInTheGroupDetailsJoinsTheGroup() throws Exception {
        Activity main = contactsWith("u2", "小李");
        GroupDetailsFragment details = groupDetails(main, "阳光花园羽毛球群");
        android.widget.GridView grid = (android.widget.GridView) details.getView().findViewById(R.id.gv_group_member);
        assertTrue(waitFor(() -> grid.getChildCount() > 2, 10000));
        // the add cell, before the remove cell
        click(grid.getChildAt(grid.getChildCount() - 2).findViewById(R.id.iv_user_avatar));
        assertTrue(waitFor(() -> top(main) instanceof GroupPickContactsFragment, 10000));
        clickText(top(main).getView(), "小李");
        click((View) field(field(top(main), "titleBar"), "rightTitle"));
        assertTrue(waitFor(() -> "已经发送邀请信息，等待对方确认!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(EMClient.getInstance().groupManager().fetchGroupMembers("g1", "", 50).getData().contains("ease_u2"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFriendsDetailsRowsFollowHimHomeBlacklistHimAndOpenTheRemark() throws Exception {
        Activity main = contactsWith("u9", "体验用户");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("easeId", "ease_u9");
        View profile = DeliveryScreens.open(UserProfileFragment.newInstance(args)).getView();
        tap(profile.findViewById(R.id.rl_switch_concern_go_home));
        // the back end now tells 张三 when 体验用户 gets home
        assertTrue(DeliveryScreens.serverHas("friends", link -> "u9".equals(link.get("friendId").getAsString())
                && link.has("isFocus") && "1".equals(link.get("isFocus").getAsString())));
        assertTrue(waitFor(() -> ((EaseSwitchButton) profile.findViewById(R.id.switch_concern_go_home)).isSwitchOpen(), 10000));
        tap(profile.findViewById(R.id.rl_user_add_blacklist));
        assertTrue(EMClient.getInstance().contactManager().getBlackListUsernames().contains("ease_u9"));
        tap(profile.findViewById(R.id.rl_user_add_blacklist));
        assertFalse(EMClient.getInstance().contactManager().getBlackListUsernames().contains("ease_u9"));
        tap(profile.findViewById(R.id.rl_setting_user_remark));
        assertTrue(waitFor(() -> top(main) instanceof com.dalbenix.smartkeyphone.ui.contacts.RemarkFragment, 10000));
    }

    /** 删除好友 on the details of a friend whom the chat server holds no contact of: he leaves the phone too. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFriendDeletedOnHisDetailsLeavesThePhoneAndTheDetailsClose() throws Exception {
        Activity main = contactsWith("u9", "体验用户");
        // the list's loads store him on the phone; the last of them settles first
        assertTrue(waitFor(() -> UserDataManager.findUserByEaseMobId("ease_u9") != null, 10000));
        waitFor(() -> false, 1000);
        assertNotNull(UserDataManager.findUserByEaseMobId("ease_u9"));
        android.os.Bundle args = new android.os.Bundle();
        args.putString("easeId", "ease_u9");
        UserProfileFragment profile = DeliveryScreens.open(UserProfileFragment.newInstance(args));
        DeliveryScreens.scrollToAndTap(profile.getView(), profile.getView().findViewById(R.id.tv_user_friend_delete));
        clickDialog(profile.getString(R.string.confirm));
        // the back end deleted him; the details close
        assertTrue(waitFor(() -> !(top(main) instanceof UserProfileFragment), 10000));
        assertEquals(null, UserDataManager.findUserByEaseMobId("ease_u9"));
    }

    /** The contacts, once the user pulled them down, with that user (shown by name) a friend on the back end. */
    private static Activity contactsWith(String friendId, String name) {
        com.google.gson.JsonObject link = new com.google.gson.JsonObject();
        link.addProperty("userId", "u1");
        link.addProperty("friendId", friendId);
        synchronized (server) {
            if (!server.list("friends").contains(link)) {
                server.list("friends").add(link);
            }
        }
        Activity main = contacts();
        ((com.renvafen.pullrefresh.PullRefreshLayout) top(main).getView().findViewById(R.id.pr_layout)).autoRefresh();
        assertTrue(waitFor(() -> withText(top(main).getView(), name) != null, 10000));
        return main;
    }

    /** The group's details from the contacts: 群聊, the group's row, then the group chat's settings image. */
    private static GroupDetailsFragment groupDetails(Activity main, String groupName) {
        groups(main);
        click(DeliveryScreens.row((android.support.v7.widget.RecyclerView) top(main).getView().findViewById(R.id.rv_my_group), groupName));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        return groupSettings(main);
    }

    /** The group chat's settings image opens the group's details. */
    private static GroupDetailsFragment groupSettings(Activity main) {
        click((View) field(field(top(main), "titleBar"), "rightImage2"));
        assertTrue(waitFor(() -> top(main) instanceof GroupDetailsFragment, 10000));
        GroupDetailsFragment details = (GroupDetailsFragment) top(main);
        assertTrue(waitFor(() -> field(details, "groupInfo") != null, 10000));
        return details;
    }

    @Test
    public void aLocationPickedOnTheMapIsSentAndItsBubbleShowsTheMap() {
        Activity main = chatWith("u9", "体验用户");
        ChatFragment chat = (ChatFragment) top(main);
        extendItem(chat, 3).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChatBaiduMapActivity.class.getName(), pick.intent.getComponent().getClassName());
        ActivityController<ChatBaiduMapActivity> map = Robolectric.buildActivity(ChatBaiduMapActivity.class, pick.intent).setup();
        // the places near the device's fix; the user picks the second
        ChatMapTabFragment places = (ChatMapTabFragment) map.get().getTopFragment();
        List<?> items = (List<?>) field(places, "mapItems");
        assertTrue(waitFor(() -> items.size() > 1, 10000));
        com.dalbenix.smartkeyphone.bean.MapSearchItem place = (com.dalbenix.smartkeyphone.bean.MapSearchItem) items.get(1);
        click(com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.row(
                (android.support.v7.widget.RecyclerView) places.getView().findViewById(R.id.rv_map_classify), place.getName()));
        ((View) field(field(map.get(), "titleBar"), "rightTitle")).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map.get()).getResultCode());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map.get()).getResultIntent());
        waitFor(() -> false, 500);
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("ease_u9").getLastMessage();
        assertEquals(EMMessage.Type.LOCATION, sent.getType());
        String address = ((com.hyphenate.chat.EMLocationMessageBody) sent.getBody()).getAddress();
        assertEquals(place.getAddress(), address);
        assertEquals(place.getLatitude(), ((com.hyphenate.chat.EMLocationMessageBody) sent.getBody()).getLatitude(), 1e-9);

        // the bubble of the sent location opens the map at that point
        android.widget.ListView rows = (android.widget.ListView) chat.getView().findViewById(R.id.lv_message);
        View row = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        row.findViewById(R.id.bubble).performClick();
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(com.hyphenate.easeui.ui.EaseShowBaiduMapActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(address, show.getStringExtra("address"));
        Robolectric.buildActivity(com.hyphenate.easeui.ui.EaseShowBaiduMapActivity.class, show).setup();
    }

    @Test
    public void aSentFilesBubbleHandsTheFileToAViewerThatMayReadIt() throws Exception {
        java.io.File download = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        java.io.File file = new java.io.File(download, "notice.txt");
        java.nio.file.Files.write(file.toPath(), "停水通知".getBytes("UTF-8"));
        Activity main = chatWith("u9", "体验用户");
        ChatFragment chat = (ChatFragment) top(main);
        extendItem(chat, 12).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        waitFor(() -> false, 500);
        assertEquals(EMMessage.Type.FILE, EMClient.getInstance().chatManager().getConversation("ease_u9").getLastMessage().getType());

        // the bubble opens the file in another app: since Android 7 only a content uri with a read grant
        android.widget.ListView rows = (android.widget.ListView) chat.getView().findViewById(R.id.lv_message);
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.bubble).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(String.valueOf(view.getData()), "content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = main.getContentResolver().openInputStream(view.getData())) {
            assertEquals("停水通知", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void anOfficePickedOnItsTabAfterAnotherPlaceIsTheOneSent() {
        Activity main = chatWith("u9", "体验用户");
        extendItem((ChatFragment) top(main), 3).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ChatBaiduMapActivity map = Robolectric.buildActivity(ChatBaiduMapActivity.class, pick).setup().get();
        ChatMapTabFragment places = (ChatMapTabFragment) map.getTopFragment();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) places.getView().findViewById(R.id.rv_map_classify);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 1, 10000));
        // the farthest place of 全部, then the only office near the device on 写字楼
        click(DeliveryScreens.row(list, "阳光路商务中心"));
        click(map.findViewById(R.id.tab_map_office));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        click(DeliveryScreens.row(list, "阳光路商务中心"));
        ((View) field(field(map, "titleBar"), "rightTitle")).performClick();
        assertEquals("阳光路30号", shadowOf(map).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void aGroupActivityNobodyLikedYetCountsOneLikeOnTheFirst() throws Exception {
        // 李四 shares a group activity, with no likes on it yet, in a group with the user
        loggedInAs("ease_u2");
        String groupId = EMClient.getInstance().groupManager()
                .createGroup("书友通知群", "", new String[]{"ease_u1"}, "", new com.hyphenate.chat.EMGroupOptions()).getGroupId();
        EMMessage card = EMMessage.createTxtSendMessage("[群活动]", groupId);
        card.setChatType(EMMessage.ChatType.GroupChat);
        card.setAttribute("em_group_action", "1");
        card.setAttribute("id", "ac2");
        card.setAttribute("title", "邻里读书会");
        card.setAttribute("name", "李四");
        EMClient.getInstance().chatManager().sendMessage(card);
        waitFor(() -> false, 500);
        EMClient.getInstance().logout(false, quiet());
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);

        Activity main = contacts();
        ((BaseActivity) main).onBackPressed();
        tapRow((android.widget.ListView) main.findViewById(R.id.lv_conversation), "书友通知群");
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        android.widget.ListView rows = (android.widget.ListView) top(main).getView().findViewById(R.id.lv_message);
        assertTrue(waitFor(() -> withText(rows, "邻里读书会") != null, 10000));
        View row = withText(rows, "邻里读书会");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.iv_group_action_liked));
        assertTrue(DeliveryScreens.toastSays("点赞成功!"));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_group_action_liked_count)).getText().toString());
    }

    @Test
    public void aVideoOfThreeGigabytesIsNotSent() throws Exception {
        Videos.path = java.io.File.createTempFile("film", ".mp4").getAbsolutePath();
        Videos.size = 3L << 30;
        try {
            Robolectric.setupContentProvider(Videos.class, android.provider.MediaStore.AUTHORITY);
            Activity main = chatWith("u9", "体验用户");
            extendItem((ChatFragment) top(main), 11).performClick();
            assertTrue(waitFor(() -> top(main) instanceof SendVideoFragment, 10000));
            android.widget.GridView grid = (android.widget.GridView) top(main).getView().findViewById(R.id.gv_send_video);
            assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 10000));
            tap(grid.getChildAt(1));
            assertTrue(DeliveryScreens.toastSays(main.getString(R.string.temporary_does_not)));
            assertTrue(top(main) instanceof SendVideoFragment);
        } finally {
            Videos.size = 2048L;
        }
    }

    /** The device's videos: one clip. */
    public static class Videos extends android.content.ContentProvider {
        static String path;
        static long size = 2048L;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_id", "title", "_data", "duration", "_size"});
            cursor.addRow(new Object[]{1, "散步", path, 8000, size});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedVideoIsSentWithItsThumbnail() throws Exception {
        java.io.File clip = java.io.File.createTempFile("clip", ".mp4");
        Videos.path = clip.getAbsolutePath();
        // what the device's decoder reads of the clip: 32x32, 8 s, its middle frame
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(Videos.path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(Videos.path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "32");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(Videos.path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(Videos.path, 4_000_000L,
                android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888));
        Robolectric.setupContentProvider(Videos.class, android.provider.MediaStore.AUTHORITY);
        Activity main = chatWith("u9", "体验用户");
        ChatFragment chat = (ChatFragment) top(main);
        extendItem(chat, 11).performClick();
        assertTrue(waitFor(() -> top(main) instanceof SendVideoFragment, 10000));
        android.widget.GridView grid = (android.widget.GridView) top(main).getView().findViewById(R.id.gv_send_video);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 10000));
        tap(grid.getChildAt(1));
        assertTrue(waitFor(() -> top(main) == chat, 10000));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("ease_u9").getLastMessage();
        assertEquals(EMMessage.Type.VIDEO, sent.getType());
        assertEquals(8000, ((com.hyphenate.chat.EMVideoMessageBody) sent.getBody()).getDuration());
    }

    @Test
    public void aFriendRequestIsAgreedToFromTheApplicationsList() throws Exception {
        // 李四 asks while this phone is logged out
        loggedInAs("ease_u2");
        EMClient.getInstance().contactManager().addContact("ease_u1", "我是李四");
        EMClient.getInstance().logout(false, quiet());
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);
        Activity main = contacts();
        android.widget.ListView list = applications(main);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(shown(row).toString(), shown(row).contains("我是李四"));
        click(row.findViewById(R.id.bt_user_agree));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        assertEquals("ease_u2", top(main).getArguments().getString("easeId"));
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("ease_u2"));
    }

    @Test
    public void anApplicationToJoinMyGroupIsAgreedToFromTheApplicationsList() throws Exception {
        // 体验用户 asks to join the user's group g1 while this phone is logged out
        loggedInAs("ease_u9");
        EMClient.getInstance().groupManager().applyJoinToGroup("g1", "我也打球");
        EMClient.getInstance().logout(false, quiet());
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);
        Activity main = contacts();
        android.widget.ListView list = applications(main);
        View row = row(list, "申请加入群聊：阳光花园羽毛球群");
        click(row.findViewById(R.id.bt_user_agree));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        assertEquals("g1", top(main).getArguments().getString("easeId"));
        assertTrue(EMClient.getInstance().groupManager().fetchGroupMembers("g1", "", 50).getData().contains("ease_u9"));
    }

    @Test
    public void aGroupInvitationIsAgreedToFromTheApplicationsList() throws Exception {
        // the user has turned off joining groups on invitation (系统设置), as SystemSettingFragment does
        AppSettings.getInstance().setAutoAcceptGroupInvitation(false);
        EMClient.getInstance().getOptions().setAutoAcceptGroupInvitation(false);
        try {
            loggedInAs("ease_u1");
            // 体验用户 creates a group that asks its invitees, with the user invited
            loggedInAs("ease_u9");
            com.hyphenate.chat.EMGroupOptions options = new com.hyphenate.chat.EMGroupOptions();
            options.inviteNeedConfirm = true;
            String groupId = EMClient.getInstance().groupManager()
                    .createGroup("邻里茶话会", "", new String[]{"ease_u1"}, "来喝茶", options).getGroupId();
            EMClient.getInstance().logout(false, quiet());
            waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);
            Activity main = contacts();
            assertEquals(null, EMClient.getInstance().groupManager().getGroup(groupId));
            android.widget.ListView list = applications(main);
            View row = row(list, "邀请您加入群聊: 邻里茶话会");
            click(row.findViewById(R.id.bt_user_agree));
            assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
            assertEquals(groupId, top(main).getArguments().getString("easeId"));
            assertNotNull(EMClient.getInstance().groupManager().getGroup(groupId));
        } finally {
            AppSettings.getInstance().setAutoAcceptGroupInvitation(true);
            EMClient.getInstance().getOptions().setAutoAcceptGroupInvitation(true);
        }
    }

    /** The row of the applications list that shows the text, once it is listed. */
    private static View row(android.widget.ListView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (shown(row).contains(text)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("no row shows " + text, found[0]);
        return found[0];
    }

    @Test
    public void propertyStaffDirectoryListsTheStaffOfMyCommunity() {
        Activity main = contacts();
        ((View) field(top(main), "headerView")).findViewById(R.id.property_item).performClick();
        assertTrue(waitFor(() -> top(main) instanceof PropertyFragment, 10000));
        android.widget.ListView list = (android.widget.ListView) top(main).getView().findViewById(R.id.lv_property);
        assertTrue(shown(top(main).getView()).toString(), waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        assertTrue(shown(list).toString(), shown(list).contains("王物业"));
        tapRow(list, "王物业");
        assertTrue(waitFor(() -> top(main) instanceof com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment, 10000));
        assertEquals("sysuserstaff_c1", top(main).getArguments().getString("easeId"));
    }

    /** The shown row of the RecyclerView that shows the text, or null. */
    private static View listRow(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Logs the chat stand-in in as another user, as that user's phone would be. */
    public static void loggedInAs(String easeId) {
        EMClient.getInstance().logout(false, quiet());
        // with the password the app logs that account in with
        EMClient.getInstance().login(easeId, com.dalbenix.smartkeyphone.util.CommonUtils.buildLoginSign(
                RuntimeEnvironment.getApplication(), easeId), quiet());
        assertTrue(waitFor(() -> easeId.equals(EMClient.getInstance().getCurrentUser()), 10000));
    }

    /** Opens the applications list from the contacts header. */
    private static android.widget.ListView applications(Activity main) {
        ((View) field(top(main), "headerView")).findViewById(R.id.application_item).performClick();
        assertTrue(waitFor(() -> top(main) instanceof NewFriendsMsgFragment, 10000));
        return (android.widget.ListView) top(main).getView().findViewById(R.id.lv_new_message);
    }

    /** A video call to the indoor unit from its chat, once the unit has picked up. */
    private static ActivityController<VideoCallActivity> indoorVideoCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity main = chatWith("indoorIN0101", "101室内机");
        extendItem((ChatFragment) top(main), 14).performClick();
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(waitFor(() -> controller.get().callState == CallActivity.CallingState.NORMAL, 10000));
        return controller;
    }

    /** The item of the chat's extend menu ("+") with that id. */
    private static View extendItem(ChatFragment chat, int id) {
        android.widget.GridView menu = (android.widget.GridView) field(field(chat, "inputMenu"), "extendMenu");
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == id) {
                return menu.getAdapter().getView(i, null, menu);
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    @Test
    public void aGroupChatShowsTheGroupsNameAndItsMembersNames() throws Exception {
        // 李四 made a group with the user in it and wrote there while this phone was logged out
        loggedInAs("ease_u2");
        String groupId = EMClient.getInstance().groupManager()
                .createGroup("周末球友", "", new String[]{"ease_u1"}, "", new com.hyphenate.chat.EMGroupOptions()).getGroupId();
        EMMessage text = EMMessage.createTxtSendMessage("周六打球吗", groupId);
        text.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(text);
        waitFor(() -> false, 500);
        EMClient.getInstance().logout(false, quiet());
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);

        Activity main = contactsWith("u2", "小李");
        ((BaseActivity) main).onBackPressed();
        android.widget.ListView rows = (android.widget.ListView) main.findViewById(R.id.lv_conversation);
        assertTrue(shown(rows).toString(), waitFor(() -> withText(rows, "周末球友") != null, 10000));
        // drawn at login before 小李's name came from the server, the row may still read ease_u2 until
        // the list, back on screen, reloads
        assertTrue(shown(rows).toString(), waitFor(() -> withText(rows, "小李: 周六打球吗") != null, 10000));
        tapRow(rows, "周末球友");
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        View chat = top(main).getView();
        assertTrue(shown(chat).toString(), waitFor(() -> withText(chat, "周末球友") != null && withText(chat, "小李") != null, 10000));
    }

    @Test
    public void aGroupTheServerListsOpensItsChatAndTakesAText() {
        Activity main = contacts();
        android.support.v7.widget.RecyclerView list = groups(main);
        View[] row = new View[1];
        assertTrue(waitFor(() -> (row[0] = listRow(list, "阳光花园羽毛球群")) != null, 10000));
        row[0].performClick();
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        ChatFragment chat = (ChatFragment) top(main);
        assertEquals("g1", chat.getArguments().getString("easeId"));
        ((EditText) chat.getView().findViewById(R.id.et_sendmessage)).setText("周六打球吗");
        chat.getView().findViewById(R.id.btn_send).performClick();
        waitFor(() -> false, 500);
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("g1").getLastMessage();
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
    }

    @Test
    public void myGroupsScrolledToTheBottomListEachGroupOnce() {
        // the user is in twelve groups more than the first page's ten
        synchronized (server) {
            for (int i = 1; i <= 12; i++) {
                if (server.find("groups", "groupId", "p" + i) == null) {
                    com.google.gson.JsonObject group = new com.google.gson.JsonObject();
                    group.addProperty("groupId", "p" + i);
                    group.addProperty("groupName", "楼栋群" + i);
                    group.addProperty("groupImgUrl", "");
                    group.addProperty("ownerUserId", "u1");
                    com.google.gson.JsonArray members = new com.google.gson.JsonArray();
                    members.add("u1");
                    group.add("memberIds", members);
                    server.list("groups").add(group);
                }
            }
        }
        Activity main = contacts();
        android.support.v7.widget.RecyclerView list = groups(main);
        assertTrue(waitFor(() -> listRow(list, "阳光花园羽毛球群") != null, 10000));
        // the user drags the list up to its end a few times
        for (int i = 0; i < 4; i++) {
            com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.drag(list, 0.9f, 0.1f);
            waitFor(() -> false, 1500);
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        android.support.v7.widget.RecyclerView.Adapter rows = list.getAdapter();
        for (int i = 1; i < rows.getItemCount() - 1; i++) {
            android.support.v7.widget.RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.tv_group_name)).getText().toString());
        }
        assertEquals(names.toString(), new java.util.HashSet<>(names).size(), names.size());
        for (int i = 1; i <= 12; i++) {
            assertTrue(names.toString(), names.contains("楼栋群" + i));
        }
        assertTrue(names.toString(), names.contains("阳光花园羽毛球群"));
    }

    /** Opens 群聊 from the contacts' header: the user's groups. */
    private static android.support.v7.widget.RecyclerView groups(Activity main) {
        ((View) field(top(main), "headerView")).findViewById(R.id.group_item).performClick();
        assertTrue(waitFor(() -> top(main) instanceof GroupsFragment, 10000));
        return (android.support.v7.widget.RecyclerView) top(main).getView().findViewById(R.id.rv_my_group);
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
        return contacts(PHONE);
    }

    private static Activity contacts(String phone) {
        Activity login = next(launch(Robolectric.buildActivity(launcherActivity())), 5000);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        Activity main = next(login, 15000);
        assertNotNull("login gave " + ShadowToast.getTextOfLatestToast(), main);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_main_tab_bar);
        bar.getChildAt(3).performClick();
        waitFor(() -> false, 500);
        main.findViewById(R.id.iv_conversation_contacts).performClick();
        assertTrue(waitFor(() -> top(main) instanceof ContactListFragment, 10000));
        waitFor(() -> false, 1000);
        clickable();
        return main;
    }

    /**
     * The 1:1 chat, as 发消息 on the details opens it: a friend's (by user id) from the contacts' row,
     * an indoor unit's ("indoor…") from the contacts' 室内机.
     */
    private static Activity chatWith(String id, String name) {
        Activity main;
        if (id.startsWith("indoor")) {
            main = contacts();
            ((View) field(top(main), "headerView")).findViewById(R.id.indoor_item).performClick();
            assertTrue(waitFor(() -> top(main) instanceof com.dalbenix.smartkeyphone.ui.contacts.IndoorListFragment, 10000));
            click(DeliveryScreens.row((android.support.v7.widget.RecyclerView) top(main).getView().findViewById(R.id.rv_indoor), name));
        } else {
            main = contactsWith(id, name);
            tapRow((android.widget.ListView) top(main).getView().findViewById(R.id.lv_contact), name);
        }
        assertTrue(waitFor(() -> top(main).getView() != null && top(main).getView().findViewById(R.id.bt_send_message) != null, 10000));
        click(top(main).getView().findViewById(R.id.bt_send_message));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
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
