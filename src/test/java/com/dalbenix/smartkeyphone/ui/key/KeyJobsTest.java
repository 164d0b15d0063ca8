/*
 * Runs each key feature from login to result against the KeyScreens server. A test logs in from a
 * logged-out state and waits for home to load its gates or rooms. It then drives the fragments
 * with clicks, typing and simulated drags, and checks a toast, the screen or the server's JSON
 * records. Answers and UI updates arrive later, so checks poll with waitFor, and waitFor(() ->
 * false, ms) serves as a plain pause. Several tests edit server records while holding a lock on
 * the server object and restore them in a finally block.
 */
package com.dalbenix.smartkeyphone.ui.key;

import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.drag;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.tap;
import static com.dalbenix.smartkeyphone.ui.key.KeyScreens.clickDialog;
import static com.dalbenix.smartkeyphone.ui.key.KeyScreens.clickText;
import static com.dalbenix.smartkeyphone.ui.key.KeyScreens.find;
import static com.dalbenix.smartkeyphone.ui.key.KeyScreens.login;
import static com.dalbenix.smartkeyphone.ui.key.KeyScreens.open;
import static com.dalbenix.smartkeyphone.ui.key.KeyScreens.screen;
import static com.dalbenix.smartkeyphone.ui.key.KeyScreens.serverHas;
import static com.dalbenix.smartkeyphone.ui.key.KeyScreens.type;
import static com.dalbenix.smartkeyphone.ui.key.KeyScreens.withText;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** One test per key job, each from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class KeyJobsTest {

    private static final String OWNER_PHONE = "13800000001";      // u1, owner of 1栋101 (r1)
    private static final String SMALL_GATE_PHONE = "13800000002"; // u2, owner of A座1201 (r2)

    @BeforeClass
    public static void startServer() {
        // Called before any test, so the server exists before the first login.
        KeyScreens.server();
    }

    @Before
    public void loggedOut() {
        // Each test logs in from scratch, so no session or cached user data carries over between
        // tests.
        KeyScreens.loggedOut();
    }

    private static KeyListFragment keyList(MainActivity main) {
        View home = main.findViewById(R.id.fl_main_tab_content);
        // Both conditions are needed: the entry must be on screen and the gates must be loaded, or
        // the key list would open before it has any gates to show.
        assertTrue(waitFor(() -> withText(home, "开锁列表") != null && UserDataManager.getAllGateMachines() != null
                && !UserDataManager.getAllGateMachines().isEmpty(), 15000));
        clickText(home, "开锁列表");
        return screen(main, KeyListFragment.class);
    }

    private static void remoteUnlock(KeyListFragment list, String gateName) {
        // Waits up to 10 seconds for the gate's name to appear in the list.
        assertTrue(waitFor(() -> shown(list.getView()).contains(gateName), 10000));
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_key_list);
        View row = withText(rows, gateName);
        // Climbs from the matched text view to the RecyclerView's direct child, so the button
        // lookup below stays inside that gate's row; searching the whole list would return the
        // first row's button.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_remote_unlock).performClick();
        // The unlock only runs once the confirmation dialog is accepted.
        clickDialog("确定开锁");
    }

    @Test
    public void j29j7RemoteUnlockFromTheKeyListOpensTheChatGateAndRecordsIt() {
        // Baselines taken before the unlock, with a missing click count read as 0.
        int points = points("u1");
        JsonObject ad = find("advertisements", "id", "a4");
        int adShown = ad.has("clickCount") ? ad.get("clickCount").getAsInt() : 0;
        MainActivity main = login(OWNER_PHONE);
        KeyListFragment list = keyList(main);
        remoteUnlock(list, "1栋大门");
        // the gate answers through the chat stand-in; the open is logged as a success with points,
        // and the popup's open-door ad (Y3) counts as shown
        assertTrue(serverHas("openDoorLogs", log -> "u1".equals(log.get("tuserId").getAsString())
                && "g1".equals(log.get("gateMachineId").getAsString()) && "1".equals(log.get("state").getAsString())));
        // The award counts only if the wallet rises above the baseline, so this also passes when
        // the user started with no wallet.
        assertTrue(waitFor(() -> points("u1") > points, 10000));
        assertTrue(waitFor(() -> ad.has("clickCount") && ad.get("clickCount").getAsInt() > adShown, 10000));
    }

    @Test
    public void chatGateRefusesAUserWhoseKeyIsGone() {
        MainActivity main = login(OWNER_PHONE);
        KeyListFragment list = keyList(main);
        // the key to 1栋 goes on the back end while the list still shows its gate
        JsonObject room = find("rooms", "id", "r1");
        synchronized (KeyScreens.server()) {
            // Another user becomes the owner of r1 on the server while the app still lists u1's
            // gate.
            room.addProperty("ownerUserId", "u9");
        }
        try {
            remoteUnlock(list, "1栋大门");
            // The status text belongs to the popup that the unlock opened, found as the latest
            // popup window of the application.
            android.widget.TextView status = (android.widget.TextView) org.robolectric.Shadows.shadowOf(main.getApplication())
                    .getLatestPopupWindow().getContentView().findViewById(R.id.tv_open_door_status);
            assertTrue(waitFor(() -> "开锁失败".equals(status.getText().toString()), 10000));
        } finally {
            synchronized (KeyScreens.server()) {
                // Gives r1 back to u1 even when the check fails.
                room.addProperty("ownerUserId", "u1");
            }
        }
    }

    private static int points(String userId) {
        JsonObject wallet = find("wallets", "userId", userId);
        // A missing wallet or points field counts as 0, so a first award still reads as an
        // increase.
        return wallet == null || !wallet.has("integration") ? 0 : wallet.get("integration").getAsInt();
    }

    @Test
    public void smallGateOpensOverTheGatePortAndIsReportedOpen() {
        MainActivity main = login(SMALL_GATE_PHONE);
        KeyListFragment list = keyList(main);
        remoteUnlock(list, "A座大门");
        // Gate g2 must log a successful open for u2, just as g1 does for u1.
        assertTrue(serverHas("openDoorLogs", log -> "u2".equals(log.get("tuserId").getAsString())
                && "g2".equals(log.get("gateMachineId").getAsString()) && "1".equals(log.get("state").getAsString())));
    }

    /** Opens the password popup of the gate from the key list (no gesture password set). */
    private static android.widget.PopupWindow passwordPopup(KeyListFragment list, String gateName) {
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_key_list);
        View row = withText(rows, gateName);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        // The row's password button opens a dialog, and its option opens the popup that holds the
        // share buttons.
        row.findViewById(R.id.tv_password_unlock).performClick();
        clickDialog("密码开锁");
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup;
    }

    /** Whether the text is the gate's password of the last few seconds. */
    private static boolean isGatePassword(String code, String gateId) {
        // Each gate's secret is the app's gate key followed by the gate id.
        String key = com.dalbenix.smartkeyphone.jni.MyConstant.getGateKey(org.robolectric.RuntimeEnvironment.getApplication()) + gateId;
        long now = System.currentTimeMillis() / 1000;
        // Tries the ten seconds from now back to now - 9, so a code made a few seconds before the
        // check still matches. Example: now = 1000 tries t = 1000 down to 991.
        for (long t = now; t > now - 10; t--) {
            if (new com.dalbenix.smartkeyphone.util.PasswordGenerator(key).generatePassword(t).equals(code)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dynamicPasswordIsSharedAsTextAndSentToABleDevice() {
        MainActivity main = login(OWNER_PHONE);
        KeyListFragment list = keyList(main);
        assertTrue(waitFor(() -> shown(list.getView()).contains("1栋大门"), 10000));

        passwordPopup(list, "1栋大门").getContentView().findViewById(R.id.btn_share_password).performClick();
        // Pause that lets the share chooser be started before it is read.
        waitFor(() -> false, 300);
        Intent chooser = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        // The chooser may be recorded on the activity or on the application, depending on which
        // context started it, so both are checked.
        if (chooser == null) {
            chooser = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The chooser carries the share intent in EXTRA_INTENT. The last six characters of the
        // shared text are taken as the code; for example, text ending in "123456" gives "123456".
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = text.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, isGatePassword(shared.substring(shared.length() - 6), "g1"));

        passwordPopup(list, "1栋大门").getContentView().findViewById(R.id.btn_share_password_ble).performClick();
        waitFor(() -> false, 300);
        Intent ble = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(com.dalbenix.smartkeyphone.ui.ble.DeviceScanActivity.class.getName(), ble.getComponent().getClassName());
        // The scan screen receives the code in its "code" extra, the same extra DeviceScanTest
        // passes in.
        assertTrue(ble.getStringExtra("code"), isGatePassword(ble.getStringExtra("code"), "g1"));
    }

    @Test
    public void gateMonitorCallsTheGateOnVideo() {
        // Camera and microphone are granted before login, so the call can start without a
        // permission request.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        MainActivity main = login(OWNER_PHONE);
        View home = main.findViewById(R.id.fl_main_tab_content);
        assertTrue(waitFor(() -> withText(home, "门禁监控") != null && UserDataManager.findGateMachineById("g1") != null, 15000));
        // Pause after gates load, before the monitor entry is clicked.
        waitFor(() -> false, 1000);
        clickText(home, "门禁监控");
        Intent call = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(com.hyphenate.chatui.ui.VideoCallActivity.class.getName(), call.getComponent().getClassName());
        // The call's id is "gate" followed by the gate id. isComingCall defaults to true here, so
        // reading false proves the extra was set to false.
        assertEquals("gateg1", call.getStringExtra("easeId"));
        assertFalse(call.getBooleanExtra("isComingCall", true));
    }

    @Test
    public void withoutARoomTheHelpVideosPlay() {
        // This user has no room, so home shows the help for users without a key.
        MainActivity main = KeyScreens.login("13900000000", "888888");
        View home = main.findViewById(R.id.fl_main_tab_content);
        assertTrue(waitFor(() -> withText(home, "关闭帮助") != null, 15000));
        clickText(home, "关闭帮助");
        // The result of this wait is not asserted. The check below repeats the condition and
        // prints the visible texts if it fails.
        waitFor(() -> withText(home, "如何申请钥匙") != null, 10000);
        assertTrue(String.valueOf(shown(home)), withText(home, "如何申请钥匙") != null);
        clickText(home, "如何申请钥匙");
        Intent video = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(video);
        assertEquals(com.hyphenate.easeui.ui.EaseVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("VideoUrl").endsWith("guide2.mp4"));
    }

    @Test
    public void aKeyClaimedWithTheOwnersCodeReachesHome() {
        MainActivity main = KeyScreens.login("13900000000", "888888");
        View home = main.findViewById(R.id.fl_main_tab_content);
        assertTrue(waitFor(() -> withText(home, "关闭帮助") != null, 15000));
        home.findViewById(R.id.bt_go_apply_key).performClick();
        // Community, building and room are picked in turn, each on the fragment that is on top at
        // that moment.
        clickText(KeyScreens.top(main, com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment.class).getView(), "阳光花园");
        clickText(KeyScreens.top(main, KeyApplySwitchFragment.class).getView(), "1栋");
        clickText(KeyScreens.top(main, KeyApplySwitchFragment.class).getView(), "101");
        View owner = KeyScreens.top(main, VerifyIdentityOwnerFragment.class).getView();
        type(owner, R.id.et_host_name, "张三");
        type(owner, R.id.et_host_phone, "13800000001");
        owner.findViewById(R.id.bt_next).performClick();
        View way = KeyScreens.top(main, KeyApplyWayFragment.class).getView();
        // Pause that lets the way screen finish loading before its option is clicked.
        waitFor(() -> false, 1000);
        way.findViewById(R.id.rl_to_the_owner).performClick();
        SendVerifyCodeFragment sender = KeyScreens.top(main, SendVerifyCodeFragment.class);
        View code = sender.getView();
        try {
            code.findViewById(R.id.tv_send_verification_code).performClick();
            // the owner passes the code on once the app has the answer that carries it
            assertTrue(waitFor(() -> find("smsCodes", "phone", "13800000001") != null && find("smsCodes", "phone", "13800000001")
                    .get("code").getAsString().equals(org.robolectric.util.ReflectionHelpers.getField(sender, "verifyCode")), 10000));
            type(code, R.id.et_receive_code, find("smsCodes", "phone", "13800000001").get("code").getAsString());
            code.findViewById(R.id.bt_done).performClick();
            // home leaves the no-key help and lists the room's gates without a restart
            assertTrue(waitFor(() -> UserDataManager.getAllGateMachines() != null
                    && !UserDataManager.getAllGateMachines().isEmpty(), 10000));
            assertTrue(waitFor(() -> home.findViewById(R.id.ll_key_help_way).getVisibility() != View.VISIBLE, 10000));
        } finally {
            // Claiming the key adds u9 to r1, so u9 is removed from the members and member types
            // even when the test fails.
            synchronized (KeyScreens.server()) {
                JsonObject room = find("rooms", "id", "r1");
                if (room.has("memberIds")) {
                    room.getAsJsonArray("memberIds").remove(new com.google.gson.JsonPrimitive("u9"));
                    if (room.has("memberTypes")) {
                        room.getAsJsonObject("memberTypes").remove("u9");
                    }
                }
            }
        }
    }

    @Test
    public void searchFiltersAndEditModeSavesTheOrder() {
        MainActivity main = login(OWNER_PHONE);
        KeyListFragment list = keyList(main);
        // Text that matches no gate hides 1栋大门, a matching prefix shows it again, and empty text
        // clears the filter.
        type(list.getView(), R.id.et_search, "没有这个门");
        assertTrue(waitFor(() -> !shown(list.getView()).contains("1栋大门"), 10000));
        type(list.getView(), R.id.et_search, "1栋");
        assertTrue(waitFor(() -> shown(list.getView()).contains("1栋大门"), 10000));
        type(list.getView(), R.id.et_search, "");
        ListSubscriber subscriber = new ListSubscriber();
        // Registered before editing starts, so the list posted on save is caught.
        EventBus.getDefault().register(subscriber);
        try {
            // The first click switches to edit mode, with the title showing the done label. The
            // second click after the pause saves the order.
            list.getView().findViewById(R.id.tv_right_title).performClick();
            assertTrue(shown(list.getView()).contains(list.getString(R.string.btn_done)));
            waitFor(() -> false, 300);
            list.getView().findViewById(R.id.tv_right_title).performClick();
            assertTrue(KeyScreens.toast(), KeyScreens.toastSays("更新成功!"));
            // Exactly one list is posted, and gate g1 is stored at position 1.
            assertEquals(1, subscriber.posted.size());
            assertEquals(1, UserDataManager.findGateMachineById("g1").getGatePosition());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void myKeysListRoomMembersAndTheOwnerDeletesAKey() {
        // u9 lives in the owner's room as a family member
        synchronized (KeyScreens.server()) {
            JsonObject room = KeyScreens.server().find("rooms", "id", "r1");
            // Creates the members array when the room has none, then adds u9, so u9 shows up as a
            // key of that room.
            if (!room.has("memberIds")) {
                room.add("memberIds", new com.google.gson.JsonArray());
            }
            room.getAsJsonArray("memberIds").add("u9");
        }
        MainActivity main = login(OWNER_PHONE);
        waitFor(() -> UserDataManager.getAllBuildings() != null && !UserDataManager.getAllBuildings().isEmpty(), 15000);
        KeyManageFragment keys = open(main, new KeyManageFragment());
        ExpandableListView rooms = (ExpandableListView) keys.getView().findViewById(R.id.lv_key_manage);
        assertTrue(waitFor(() -> rooms.getExpandableListAdapter() != null, 10000));
        // Expands the first building's group so that its members are listed.
        clickText(rooms, UserDataManager.getAllBuildings().get(0).getBuildingNickName());
        assertTrue(waitFor(() -> shown(keys.getView()).contains("体验用户"), 10000));
        com.dalbenix.smartkeyphone.ui.person.PersonScreens.contextMenu(rooms, "体验用户", "删除钥匙");
        clickDialog(keys.getString(R.string.confirm));
        assertTrue(KeyScreens.toast(), KeyScreens.toastSays("删除成功!"));
        synchronized (KeyScreens.server()) {
            // u9 must be gone from r1's members after the delete.
            assertFalse(KeyScreens.server().find("rooms", "id", "r1").getAsJsonArray("memberIds").toString().contains("u9"));
        }
    }

    @Test
    public void bindAnIndoorUnitByItsCodeAndRefuseAnEmptyOne() throws Exception {
        MainActivity main = login(OWNER_PHONE);
        Bundle args = new Bundle();
        args.putString("BuildingId", "r1");
        BoundRoomExtensionFragment bind = open(main, BoundRoomExtensionFragment.newInstance(args));
        // Saving with an empty code must be refused before anything is sent.
        bind.getView().findViewById(R.id.bt_save).performClick();
        assertTrue(KeyScreens.toast(), KeyScreens.toastSays("请输入室内分机编号!"));
        // the unit's code is scanned from its label
        System.setProperty("ydj.scan.image", qrPicture(main, "IN0101").getAbsolutePath());
        android.view.ViewGroup titleBar = (android.view.ViewGroup) bind.getView().findViewById(R.id.title_bar);
        ((android.view.ViewGroup) titleBar.getChildAt(3)).getChildAt(0).performClick();
        // Waits for the fragment to resume after the scan and for the field to hold the scanned
        // code.
        assertTrue(waitFor(() -> bind.isResumed() && "IN0101".equals(((android.widget.EditText) bind.getView()
                .findViewById(R.id.et_room_extension_code)).getText().toString()), 10000));
        bind.getView().findViewById(R.id.bt_save).performClick();
        assertTrue(KeyScreens.toast(), KeyScreens.toastSays("绑定成功!"));
        synchronized (KeyScreens.server()) {
            assertTrue(KeyScreens.server().find("rooms", "id", "r1").getAsJsonArray("indoors").toString().contains("IN0101"));
            // Removes the bound units, so r1 matches its seed data for later tests.
            KeyScreens.server().find("rooms", "id", "r1").remove("indoors");
        }
    }

    @Test
    public void callOrderIsSavedForTheRoom() {
        MainActivity main = login(OWNER_PHONE);
        waitFor(() -> UserDataManager.getAllBuildings() != null && !UserDataManager.getAllBuildings().isEmpty(), 15000);
        // The guide flag is stored as true before the fragment is created, so the fragment reads
        // it already set.
        ModulePreference.getInstance().put("IsKeyCallOrderGuide", true);
        KeyCallOrderFragment order = open(main, new KeyCallOrderFragment());
        ExpandableListView rooms = (ExpandableListView) order.getView().findViewById(R.id.key_call_order_list);
        assertTrue(waitFor(() -> rooms.getExpandableListAdapter() != null, 10000));
        clickText(rooms, UserDataManager.getAllBuildings().get(0).getBuildingNickName());
        // The click on the group's name must have expanded group 0.
        assertTrue(rooms.isGroupExpanded(0));
        clickText(order.getView().findViewById(R.id.title_bar), "保存");
        clickDialog(order.getString(R.string.confirm));
        assertTrue(KeyScreens.toast(), KeyScreens.toastSays("呼叫顺序修改成功!"));
        synchronized (KeyScreens.server()) {
            // Only checks that some call order was stored for r1, not the values in it.
            assertTrue(KeyScreens.server().find("rooms", "id", "r1").has("callOrders"));
        }
    }

    @Test
    public void theEditedRoomsOrderIsSavedAfterAnotherRoomIsLookedAt() {
        // u9 lives in the owner's room, and the owner also in A座1201
        JsonObject r1 = find("rooms", "id", "r1");
        JsonObject r2 = find("rooms", "id", "r2");
        // Replaces both members arrays outright: u9 becomes a member of r1, and u1 of r2.
        synchronized (KeyScreens.server()) {
            r1.add("memberIds", new JsonArray());
            r1.getAsJsonArray("memberIds").add("u9");
            r2.add("memberIds", new JsonArray());
            r2.getAsJsonArray("memberIds").add("u1");
        }
        try {
            MainActivity main = login(OWNER_PHONE);
            // Exactly two buildings are required: r1 and r2, which u1 now belongs to.
            assertTrue(waitFor(() -> UserDataManager.getAllBuildings() != null && UserDataManager.getAllBuildings().size() == 2, 15000));
            ModulePreference.getInstance().put("IsKeyCallOrderGuide", true);
            KeyCallOrderFragment order = open(main, new KeyCallOrderFragment());
            ExpandableListView rooms = (ExpandableListView) order.getView().findViewById(R.id.key_call_order_list);
            clickText(rooms, "1栋101");
            assertTrue(waitFor(() -> withText(rooms, "体验用户") != null, 10000));
            View row = withText(rooms, "体验用户");
            while (row.getParent() != rooms) {
                row = (View) row.getParent();
            }
            // Moves u9 in r1's order, then opens the other room before saving. The assertion below
            // requires r1's edit to survive that switch.
            row.findViewById(R.id.iv_call_order_arrow).performClick();
            clickText(rooms, "A座1201");
            clickText(order.getView().findViewById(R.id.title_bar), "保存");
            clickDialog(order.getString(R.string.confirm));
            assertTrue(KeyScreens.toast(), KeyScreens.toastSays("呼叫顺序修改成功!"));
            synchronized (KeyScreens.server()) {
                assertEquals(1, r1.getAsJsonObject("callOrders").get("u9").getAsInt());
            }
        } finally {
            // Removes every field the test could have added to both rooms.
            synchronized (KeyScreens.server()) {
                r1.remove("memberIds");
                r1.remove("callOrders");
                r1.remove("canCall");
                r2.remove("memberIds");
                r2.remove("callOrders");
                r2.remove("canCall");
            }
        }
    }

    @Test
    public void aKeyIsNotGivenBeforeItsTypeIsChosen() {
        MainActivity main = login(OWNER_PHONE);
        assertTrue(waitFor(() -> UserDataManager.getAllBuildings() != null && !UserDataManager.getAllBuildings().isEmpty(), 15000));
        Bundle args = new Bundle();
        args.putInt("OpenPosition", 0);
        KeyAddFragment add = open(main, KeyAddFragment.newInstance(args));
        // The phone is checked and the key is given without a type being chosen, which must be
        // refused with a toast.
        type(add.getView(), R.id.et_user_phone, "13900000000");
        add.getView().findViewById(R.id.iv_user_check).performClick();
        clickDialog(add.getString(R.string.app_base_distribute_key));
        assertTrue(KeyScreens.toast(), KeyScreens.toastSays("请选择类型!"));
        synchronized (KeyScreens.server()) {
            // String.valueOf turns a missing members field into "null", so the check also holds
            // when r1 has no members.
            assertFalse(String.valueOf(find("rooms", "id", "r1").get("memberIds")).contains("u9"));
        }
    }

    @Test
    public void gateOrderIsSavedLocallyAndPosted() {
        MainActivity main = login(OWNER_PHONE);
        assertTrue(waitFor(() -> UserDataManager.getAllGateMachines() != null && !UserDataManager.getAllGateMachines().isEmpty(), 15000));
        Bundle args = new Bundle();
        // The loaded gates are copied into an ArrayList, because the bundle needs one to carry a
        // parcelable list.
        args.putParcelableArrayList("key_list", new ArrayList<>(UserDataManager.getAllGateMachines()));
        ChangeGateOrderFragment change = open(main, ChangeGateOrderFragment.newInstance(args));
        clickText(change.getView().findViewById(R.id.title_bar), "保存");
        assertTrue(KeyScreens.toast(), KeyScreens.toastSays("更新成功!"));
        // After saving, every loaded gate must carry a position above 0.
        for (GateMachineByBuildingIdAndUserId gate : UserDataManager.getAllGateMachines()) {
            assertTrue(gate.getGatePosition() > 0);
        }
    }

    @Test
    public void roomRemarkIsRenamedOnTheServerAndInTheList() {
        MainActivity main = login(OWNER_PHONE);
        assertTrue(waitFor(() -> UserDataManager.getAllBuildings() != null && !UserDataManager.getAllBuildings().isEmpty(), 15000));
        UpdateRoomRemarkFragment rooms = open(main, new UpdateRoomRemarkFragment());
        String name = UserDataManager.getAllBuildings().get(0).getBuildingNickName();
        clickText(rooms.getView(), name);
        UpdateRoomRemarkNextFragment next = screen(main, UpdateRoomRemarkNextFragment.class);
        // An empty remark must be refused before anything is sent.
        type(next.getView(), R.id.et_room_remark, "");
        next.getView().findViewById(R.id.btn_submit).performClick();
        assertTrue(KeyScreens.toast(), KeyScreens.toastSays("您还没有输入呢!"));
        type(next.getView(), R.id.et_room_remark, "我的家");
        next.getView().findViewById(R.id.btn_submit).performClick();
        assertTrue(KeyScreens.toast(), KeyScreens.toastSays("修改房间备注成功!"));
        assertTrue(waitFor(() -> shown(rooms.getView()).contains("我的家"), 10000));
        synchronized (KeyScreens.server()) {
            // Remarks are stored per user under nickNames, here for u1.
            assertEquals("我的家", KeyScreens.server().find("rooms", "id", "r1")
                    .getAsJsonObject("nickNames").get("u1").getAsString());
        }
        // the key tab reloads the rooms from the server, which names the room as the user does
        try {
            assertTrue(waitFor(() -> "我的家".equals(UserDataManager.getAllBuildings().get(0).getBuildingNickName()), 10000));
        } finally {
            synchronized (KeyScreens.server()) {
                // Drops the remark, so r1 matches its seed data for later tests.
                KeyScreens.server().find("rooms", "id", "r1").remove("nickNames");
            }
        }
    }

    @Test
    public void gateIsRenamed() {
        MainActivity main = login(OWNER_PHONE);
        assertTrue(waitFor(() -> UserDataManager.findGateMachineById("g1") != null, 15000));
        Bundle args = new Bundle();
        ArrayList<GateMachineByBuildingIdAndUserId> gates = new ArrayList<>();
        gates.add(UserDataManager.findGateMachineById("g1"));
        args.putParcelableArrayList("key_list", gates);
        UpdateGateNameFragment names = open(main, UpdateGateNameFragment.newInstance(args));
        clickText(names.getView(), "1栋大门");
        UpdateGateNameNextFragment next = screen(main, UpdateGateNameNextFragment.class);
        type(next.getView(), R.id.et_gate_name, "东门");
        next.getView().findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> shown(names.getView()).contains("东门"), 10000));
        // The new name must also be stored on the server's gate record.
        assertEquals("东门", find("gates", "gateMachineId", "g1").get("name").getAsString());
        synchronized (KeyScreens.server()) {
            // Puts the seed name back.
            KeyScreens.server().find("gates", "gateMachineId", "g1").addProperty("name", "1栋大门");
        }
    }

    @Test
    public void gatePhotoIsCroppedAndUploaded() throws Exception {
        MainActivity main = login(OWNER_PHONE);
        assertTrue(waitFor(() -> UserDataManager.findGateMachineById("g1") != null, 15000));
        Bundle args = new Bundle();
        ArrayList<GateMachineByBuildingIdAndUserId> gates = new ArrayList<>();
        gates.add(UserDataManager.findGateMachineById("g1"));
        args.putParcelableArrayList("key_list", gates);
        UpdateGateAvatarFragment avatar = open(main, UpdateGateAvatarFragment.newInstance(args));
        clickText(avatar.getView(), "1栋大门");
        // A blank 32x32 PNG is written to the cache and stands in as the cropped picture.
        java.io.File cropped = new java.io.File(main.getCacheDir(), "g1_gate_avatar_test.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cropped)) {
            android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // what the crop page returns (see ImageCropper.getOutput)
        Intent result = new Intent().putExtra("com.kevin.crop.OutputUri", android.net.Uri.fromFile(cropped));
        // The result is handed to the fragment directly, as if the crop page had returned it.
        avatar.onActivityResult(com.kevin.crop.ImageCropper.REQUEST_CROP, android.app.Activity.RESULT_OK, result);
        assertTrue(KeyScreens.toast(), KeyScreens.toastSays("门禁图片已更新!"));
        // The stored photo URL must end with the uploaded file's name.
        assertTrue(find("gates", "gateMachineId", "g1").get("photoUrl").getAsString().endsWith(cropped.getName()));
    }

    @Test
    public void theHomeGateCardsStillSwipeAfterTheKeyList() {
        MainActivity main = login(OWNER_PHONE);
        KeyListFragment list = keyList(main);
        assertTrue(waitFor(() -> shown(list.getView()).contains("1栋大门"), 10000));
        list.getView().findViewById(R.id.iv_title_bar_back).performClick();
        // Either state counts as closed, because the fragment may still be removing or may already
        // be detached.
        assertTrue(waitFor(() -> list.isRemoving() || !list.isAdded(), 5000));
        android.support.v4.view.ViewPager cards = main.findViewById(R.id.vp_my_key);
        int before = cards.getCurrentItem();
        // A drag from 80% to 20% of the width, right to left, must move the pager exactly one page
        // forward.
        drag(cards, 0.8f, 0.5f, 0.2f, 0.5f);
        assertTrue(waitFor(() -> cards.getCurrentItem() == before + 1, 5000));
    }

    @Test
    public void theCardSwipedBackToAfterTheKeyListOpensTheGateNamedUnderIt() {
        // A second gate in building b1, so home shows two cards.
        JsonObject side = new com.google.gson.Gson().fromJson(
                "{gateMachineId:'g3',gateMachineNo:'0003',buildingId:'b1',communityId:'c1',name:'1栋侧门',type:'0'}", JsonObject.class);
        synchronized (KeyScreens.server()) {
            KeyScreens.server().list("gates").add(side);
        }
        try {
            MainActivity main = login(OWNER_PHONE);
            View cards = main.findViewById(R.id.vp_my_key);
            android.widget.TextView name = main.findViewById(R.id.tv_gate_name);
            String shown = swipeToTheSecondCard(main, 2);
            // Drags back from the second card to the first. The wait below requires the first
            // card's name to be shown again.
            drag(cards, 0.2f, 0.5f, 0.8f, 0.5f);
            assertTrue(waitFor(() -> shown.equals(name.getText().toString()), 5000));
            // Draws frames so the pager settles on its page before the key list opens.
            frames(main);
            KeyListFragment list = keyList(main);
            list.getView().findViewById(R.id.iv_title_bar_back).performClick();
            assertTrue(waitFor(() -> list.isRemoving() || !list.isAdded(), 5000));
            JsonArray logs = KeyScreens.server().list("openDoorLogs");
            // The log count before the tap; the tap and confirm below must add an entry.
            int before = logs.size();
            tap(cards);
            clickDialog("确定开锁");
            assertTrue(waitFor(() -> logs.size() > before, 10000));
            // The newest log must name the gate shown on the card, found by its name.
            assertEquals(find("gates", "name", shown).get("gateMachineId"), logs.get(logs.size() - 1).getAsJsonObject().get("gateMachineId"));
        } finally {
            synchronized (KeyScreens.server()) {
                KeyScreens.server().list("gates").remove(side);
            }
        }
    }

    @Test
    public void keyManagementListsTheOneGateOnce() {
        MainActivity main = login(OWNER_PHONE);
        View home = main.findViewById(R.id.fl_main_tab_content);
        android.widget.TextView name = main.findViewById(R.id.tv_gate_name);
        assertTrue(waitFor(() -> "1栋大门".equals(name.getText().toString()), 15000));
        clickText(home, "钥匙管理");
        View menu = screen(main, com.dalbenix.smartkeyphone.ui.index.KeyManagementFragment.class).getView().findViewById(R.id.rv_key_manage_menu);
        // The fourth menu item opens the gate order screen.
        tap(((android.view.ViewGroup) menu).getChildAt(3)); // 改变顺序
        ChangeGateOrderFragment order = screen(main, ChangeGateOrderFragment.class);
        assertTrue(waitFor(() -> shown(order.getView()).contains("1栋大门"), 10000));
        // The gate must appear exactly once, not once per building or room it is listed under.
        assertEquals(1, java.util.Collections.frequency(shown(order.getView()), "1栋大门"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void afterTheGatesAreReorderedTheSecondCardOpensTheGateNamedUnderIt() {
        // Two extra gates in b1, so home shows three cards.
        JsonObject side = new com.google.gson.Gson().fromJson(
                "{gateMachineId:'g3',gateMachineNo:'0003',buildingId:'b1',communityId:'c1',name:'1栋侧门',type:'0'}", JsonObject.class);
        JsonObject garage = new com.google.gson.Gson().fromJson(
                "{gateMachineId:'g4',gateMachineNo:'0004',buildingId:'b1',communityId:'c1',name:'1栋车库门',type:'0'}", JsonObject.class);
        synchronized (KeyScreens.server()) {
            KeyScreens.server().list("gates").add(side);
            KeyScreens.server().list("gates").add(garage);
        }
        try {
            MainActivity main = login(OWNER_PHONE);
            View home = main.findViewById(R.id.fl_main_tab_content);
            View cards = main.findViewById(R.id.vp_my_key);
            android.widget.TextView name = main.findViewById(R.id.tv_gate_name);
            swipeToTheSecondCard(main, 3);
            // 钥匙管理 -> 改变顺序: the third gate is held and dragged onto the second's place, then 保存
            tap(withText(home, "钥匙管理"));
            com.dalbenix.smartkeyphone.ui.index.KeyManagementFragment manage = screen(main, com.dalbenix.smartkeyphone.ui.index.KeyManagementFragment.class);
            tap(((android.view.ViewGroup) manage.getView().findViewById(R.id.rv_key_manage_menu)).getChildAt(3));
            ChangeGateOrderFragment order = screen(main, ChangeGateOrderFragment.class);
            RecyclerView grid = (RecyclerView) order.getView().findViewById(R.id.rv_gate_order);
            // Waits until all three gates are laid out in the grid.
            assertTrue(waitFor(() -> grid.getChildCount() == 3, 10000));
            // The third cell's name is taken before the drag, because that gate becomes the second
            // after the drop.
            String second = ((android.widget.TextView) grid.getChildAt(2).findViewById(R.id.tv_gate_name)).getText().toString();
            holdAndDrag(grid.getChildAt(2), grid.getChildAt(1));
            tap(withText(order.getView().findViewById(R.id.title_bar), "保存"));
            assertTrue(KeyScreens.toast(), KeyScreens.toastSays("更新成功!"));
            // Waits for the order screen to close after saving, then for the management screen to
            // close after going back.
            assertTrue(waitFor(() -> !order.isAdded(), 5000));
            tap(withText(manage.getView().findViewById(R.id.title_bar), main.getString(R.string.title_bar_back)));
            assertTrue(waitFor(() -> !manage.isAdded(), 5000));
            // home: the card beside the first, then 开锁列表 and back, and a tap on that card
            drag(cards, 0.8f, 0.5f, 0.2f, 0.5f);
            assertTrue(waitFor(() -> second.equals(name.getText().toString()), 5000));
            frames(main);
            KeyListFragment list = keyList(main);
            tap(list.getView().findViewById(R.id.iv_title_bar_back));
            assertTrue(waitFor(() -> !list.isAdded(), 5000));
            JsonArray logs = KeyScreens.server().list("openDoorLogs");
            int before = logs.size();
            tap(cards);
            clickDialog("确定开锁");
            assertTrue(waitFor(() -> logs.size() > before, 10000));
            // The card still shows that gate after the unlock, and the log below must match it.
            assertEquals(second, name.getText().toString());
            assertEquals(find("gates", "name", second).get("gateMachineId"), logs.get(logs.size() - 1).getAsJsonObject().get("gateMachineId"));
        } finally {
            synchronized (KeyScreens.server()) {
                KeyScreens.server().list("gates").remove(side);
                KeyScreens.server().list("gates").remove(garage);
            }
        }
    }

    /** Waits for the home cards of that many gates, swipes a finger to the second and lets the screen draw; gives the first card's name. */
    private static String swipeToTheSecondCard(MainActivity main, int gates) {
        android.widget.TextView name = main.findViewById(R.id.tv_gate_name);
        // Waits until exactly the expected number of gates is loaded, so the cards are complete.
        assertTrue(waitFor(() -> UserDataManager.getAllGateMachines() != null && UserDataManager.getAllGateMachines().size() == gates, 15000));
        // Pause that lets the cards lay out before the first name is read.
        waitFor(() -> false, 1000);
        String first = name.getText().toString();
        drag(main.findViewById(R.id.vp_my_key), 0.8f, 0.5f, 0.2f, 0.5f);
        // The name under the cards must change, which proves the swipe moved the pager.
        assertTrue(waitFor(() -> !first.equals(name.getText().toString()), 5000));
        frames(main);
        return first;
    }

    /** A finger holds the view past a long press, drags it a little past the other view's middle and lets go, the looper running between moves. */
    private static void holdAndDrag(View view, View onto) {
        int[] from = new int[2];
        int[] to = new int[2];
        // Both positions are in window coordinates, so their difference is the distance to move.
        view.getLocationInWindow(from);
        onto.getLocationInWindow(to);
        float x = from[0] + view.getWidth() / 2f;
        float y = from[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for a second lasts past the long press, which starts the drag before any move is
        // sent.
        waitFor(() -> false, 1000);
        for (int step = 1; step <= 11; step++) {
            // Steps 1 to 10 are moves and step 11 lifts the finger.
            int action = step == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // The fraction grows 0.12 per step and stops at step 10. Example: step 5 moves 0.6 of
            // the way, while steps 10 and 11 move 1.2, or 20% past the other view's position.
            float part = Math.min(step, 10) * 0.12f; // a little past the other view's middle
            // Every event shares the down time, and each takes the current uptime as its event
            // time.
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), action,
                    x + (to[0] - from[0]) * part, y + (to[1] - from[1]) * part, 0));
            waitFor(() -> false, 100);
        }
        // Pause that lets the drop and any animation finish.
        waitFor(() -> false, 500);
    }

    /** The screen draws its frames for a second, as a device does, so that a swiped pager settles on its page. */
    private static void frames(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        // The canvas has the window's own size, so the whole view tree draws into it.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // Ten draws with 100 ms pauses give about a second of frames.
        for (int i = 0; i < 10; i++) {
            screen.draw(canvas);
            waitFor(() -> false, 100);
        }
    }

    private static java.io.File qrPicture(MainActivity main, String text) throws Exception {
        // Encodes the text as a 200x200 QR matrix, the same size as the bitmap below.
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Each set module becomes an opaque black pixel and each unset one an opaque white
                // pixel.
                picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // Uses a fixed name in the cache, so a later call overwrites the earlier picture.
        java.io.File file = new java.io.File(main.getCacheDir(), "indoor_label.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Receives the lists the key screens post. */
    public static class ListSubscriber {
        /**
         * Every list received is kept, so a test can count how many were posted.
         */
        final List<Object> posted = new ArrayList<>();

        /**
         * EventBus delivers here any posted ArrayList, whatever its element type.
         */
        @Subscribe
        public void onList(ArrayList<?> gates) {
            posted.add(gates);
        }
    }
}
