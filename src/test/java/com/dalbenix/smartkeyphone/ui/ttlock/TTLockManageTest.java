/*
 * Exercises the lock's management screens under Robolectric and checks each against the lock-cloud
 * server's named lists: passcodes, IC cards, fingerprints, unlock records, lock settings and Wi-Fi
 * gateways. Each test logs in as ADMIN_PHONE, opens the lock through TTLockScreens helpers, and
 * clicks views found by id or by text. It then asserts with toastSays, has and serverHas over rows
 * such as "ttlockPasscodes", "ttlockCards" or "ttlockGateways". Rows a test needs are written
 * straight into those lists inside synchronized(server()) blocks, the monitor every direct list
 * access here takes. seedPasscode, hourLong and gatewayAdd hold the setup and the period check
 * that several tests share.
 */
package com.dalbenix.smartkeyphone.ui.ttlock;

import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.LOCK;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.ADMIN_PHONE;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.clickDialog;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.clickPopup;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.clickText;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.contextMenu;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.has;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.homeWithLock;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.input;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.lockId;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.login;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.openLock;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.pickTime;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.screen;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.server;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.serverHas;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.tapGrid;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.tapTitleIcon;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.tapTitleText;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.withText;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.ttlock.fingerprint.FingerprintAddFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.fingerprint.FingerprintDetailsFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.fingerprint.FingerprintHomeFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.gateway.GatewayAddFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.gateway.GatewayDetailsFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.gateway.GatewayHomeFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.ic.ICCardAddFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.ic.ICCardDetailsFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.ic.ICCardHomeFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.ChangePeriodFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.LockHomeFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.LockManageFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.SendPwdFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.UnlockRecordFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.password.PwdDetailsFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.password.PwdManageFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.system.SettingFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The smart-lock jobs from the app's start, against the lock-cloud and Bluetooth stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TTLockManageTest {

    /**
     * Runs once before any test, so server() has been called before the first login of the class.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * Each test starts logged out, the state login(...) expects.
     */
    @Before
    public void loggedOut() {
        TTLockScreens.loggedOut();
    }

    /** A passcode row of the lock, as the cloud keeps it. */
    private static void seedPasscode(int id, String digits) {
        // Adds one row for lockId() with the given id and digits, starting now and with endDate 0.
        // It adds without checking for an existing row, so callers pass ids no other row uses, as
        // 501 to 503 below.
        synchronized (server()) {
            JsonObject code = new JsonObject();
            code.addProperty("keyboardPwdId", id);
            code.addProperty("lockId", lockId());
            code.addProperty("keyboardPwd", digits);
            code.addProperty("keyboardPwdVersion", 4);
            code.addProperty("keyboardPwdType", 2);
            code.addProperty("startDate", System.currentTimeMillis());
            code.addProperty("endDate", 0);
            code.addProperty("date", System.currentTimeMillis());
            server().list("ttlockPasscodes").add(code);
        }
    }

    /** The period the period screen offers unchanged: from now for one hour. */
    private static boolean hourLong(JsonObject row) {
        // Period length in milliseconds. It is accepted from exactly one hour up to just under one
        // hour and one second. For example, startDate 1000 with endDate 3601000 gives 3600000,
        // which passes, while endDate 3602000 gives 3601000, which fails. The one-second slack
        // allows for time passing between the screen taking "now" and the upload.
        long length = row.get("endDate").getAsLong() - row.get("startDate").getAsLong();
        return length >= 3600_000L && length < 3601_000L;
    }

    @Test
    public void createsAndSharesAPasscode() {
        MainActivity main = login(ADMIN_PHONE);
        tapGrid(openLock(main), "发送密码");
        // The grid entry 发送密码 opens the passcode screen, where only a start date is picked before
        // generating.
        SendPwdFragment send = screen(main, SendPwdFragment.class);
        send.getView().findViewById(R.id.ll_effective_date).performClick();
        pickTime(0);
        send.getView().findViewById(R.id.bt_create_password).performClick();
        TextView code = send.getView().findViewById(R.id.tv_create_pwd);
        // Generation is polled for up to 10000 until the field holds seven characters. The row is
        // then looked up by exactly those digits, on this lock, with keyboardPwdType 2.
        assertTrue(waitFor(() -> code.getText().length() == 7, 10000));
        String digits = code.getText().toString();
        assertTrue(has("ttlockPasscodes", p -> p.get("keyboardPwd").getAsString().equals(digits)
                && p.get("lockId").getAsInt() == lockId() && p.get("keyboardPwdType").getAsInt() == 2));

        waitFor(() -> false, 300);
        send.getView().findViewById(R.id.ll_share_sms).performClick();
        // ButterKnife takes the next click only once this frame has run.
        waitFor(() -> false, 300);
        // The share click starts an activity, and the next started activity is taken as the SMS
        // intent. Its sms_body must carry both the digits and LOCK. The body is the assert
        // message, so a failure prints what was sent.
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertNotNull(sms);
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(digits)
                && sms.getStringExtra("sms_body").contains(LOCK));
    }

    @Test
    public void deletesOnePasscodeChangesAPeriodAndResetsAll() {
        MainActivity main = login(ADMIN_PHONE);
        LockManageFragment lock = openLock(main);
        // Three seeded codes: 501 is deleted, 502 gets a new period, and every code goes with the
        // reset at the end. Each row is found on the list by the text "密码 " plus its digits.
        seedPasscode(501, "1357924");
        seedPasscode(502, "8642097");
        seedPasscode(503, "2468013");
        tapGrid(lock, "密码管理");
        PwdManageFragment passcodes = screen(main, PwdManageFragment.class);
        clickText(passcodes.getView(), "密码 1357924");
        PwdDetailsFragment details = screen(main, PwdDetailsFragment.class);
        clickText(details.getView(), "删除");
        clickDialog("确定");
        assertTrue(toastSays("删除密码成功!"));
        // The details screen's 连接设备... goes with it.
        assertTrue(waitFor(() -> TTLockScreens.inDialogs("连接设备...") == null, 10000));
        // Only 501 is gone while 502 stays, so the delete removed one row by its keyboardPwdId.
        assertFalse(has("ttlockPasscodes", p -> p.get("keyboardPwdId").getAsInt() == 501));
        assertTrue(has("ttlockPasscodes", p -> p.get("keyboardPwdId").getAsInt() == 502));

        clickText(passcodes.getView(), "密码 8642097");
        clickText(screen(main, PwdDetailsFragment.class).getView(), "修改有效期");
        clickDialog("确定");
        // After confirming the dialog, the period screen's title text is tapped without touching
        // its dates. The upload therefore carries the screen's default hour, which hourLong
        // checks.
        tapTitleText(screen(main, ChangePeriodFragment.class));
        assertTrue(toastSays("已更新密码有效期!"));
        assertTrue(has("ttlockPasscodes", p -> p.get("keyboardPwdId").getAsInt() == 502
                && hourLong(p)));
        // Back from the details screen to the passcode list, whose title text resets all codes of
        // the lock once confirmed.
        main.onBackPressed();

        tapTitleText(screen(main, PwdManageFragment.class));
        clickDialog("确定");
        assertTrue(toastSays("清空密码成功!"));
        // No row of this lock may remain, including 502 and 503.
        assertFalse(has("ttlockPasscodes", p -> p.get("lockId").getAsInt() == lockId()));
        // The emptied list's empty view covers the list.
        android.view.View list = passcodes.getView().findViewById(R.id.pr_layout);
        assertTrue(waitFor(() -> TTLockScreens.covers(passcodes.getView().findViewById(R.id.fl_loading_data), list), 10000));
        // A finger's tap on the empty message opens no removed passcode.
        TTLockScreens.tap(withText(passcodes.getView(), "没有可管理的密码!"));
        // The list fragment is still showing, so the tap on the empty message reached no passcode
        // row behind it.
        assertFalse(passcodes.isHidden());
    }

    @Test
    public void addsAnICCardAndChangesItsPeriod() {
        MainActivity main = login(ADMIN_PHONE);
        tapGrid(openLock(main), "IC卡");
        // The route to adding a card is the card list's title icon, then the popup entry 添加IC卡.
        ICCardHomeFragment cards = screen(main, ICCardHomeFragment.class);
        tapTitleIcon(cards);
        clickPopup("添加IC卡");
        ICCardAddFragment add = screen(main, ICCardAddFragment.class);
        ((EditText) add.getView().findViewById(R.id.et_ic_card_name)).setText("保洁卡");
        // Permanent before submit, so the card row must carry endDate 0.
        add.getView().findViewById(R.id.rl_permanent_ic_card).performClick();
        waitFor(() -> false, 300);
        add.getView().findViewById(R.id.btn_submit_issued).performClick();
        assertTrue(serverHas("ttlockCards", c -> "保洁卡".equals(c.get("cardName").getAsString())
                && c.get("lockId").getAsInt() == lockId() && c.get("endDate").getAsLong() == 0));

        clickText(cards.getView(), "保洁卡");
        ICCardDetailsFragment details = screen(main, ICCardDetailsFragment.class);
        clickText(details.getView(), "修改有效期");
        clickDialog("确定");
        // Changing the period of the permanent card replaces its endDate 0 with the default hour.
        // That hour is checked only after the 连接设备... dialog has closed.
        tapTitleText(screen(main, ChangePeriodFragment.class));
        assertTrue(toastSays("已更新IC卡有效期!"));
        // 连接设备... goes once the period is updated.
        assertTrue(waitFor(() -> TTLockScreens.inDialogs("连接设备...") == null, 10000));
        assertTrue(has("ttlockCards", c -> "保洁卡".equals(c.get("cardName").getAsString())
                && hourLong(c)));
    }

    @Test
    public void addsAFingerprintForAPeriodAndDeletesIt() {
        MainActivity main = login(ADMIN_PHONE);
        tapGrid(openLock(main), "指纹");
        FingerprintHomeFragment prints = screen(main, FingerprintHomeFragment.class);
        tapTitleIcon(prints);
        clickPopup("添加指纹");
        FingerprintAddFragment add = screen(main, FingerprintAddFragment.class);
        ((EditText) add.getView().findViewById(R.id.et_fingerprint_name)).setText("右手食指");
        // Start and end are picked with pickTime(1) and pickTime(2). The uploaded row only has to
        // end after it starts.
        add.getView().findViewById(R.id.ll_effective_date).performClick();
        pickTime(1);
        add.getView().findViewById(R.id.ll_expiration_date).performClick();
        pickTime(2);
        add.getView().findViewById(R.id.btn_submit_issued).performClick();
        assertTrue(serverHas("ttlockFingerprints", f -> "右手食指".equals(f.get("fingerprintName").getAsString())
                && f.get("lockId").getAsInt() == lockId() && f.get("endDate").getAsLong() > f.get("startDate").getAsLong()));

        clickText(prints.getView(), "右手食指");
        FingerprintDetailsFragment details = screen(main, FingerprintDetailsFragment.class);
        // The fingerprint is deleted from its details screen, and no row by that name may remain.
        clickText(details.getView(), "删除");
        clickDialog("确定");
        assertTrue(toastSays("删除指纹成功!"));
        assertFalse(has("ttlockFingerprints", f -> "右手食指".equals(f.get("fingerprintName").getAsString())));
    }

    /** Dates picked before the fingerprint was made permanent are neither kept nor uploaded. */
    @Test
    public void aFingerprintMadePermanentAfterPickingDatesNeverExpires() {
        MainActivity main = login(ADMIN_PHONE);
        tapGrid(openLock(main), "指纹");
        tapTitleIcon(screen(main, FingerprintHomeFragment.class));
        clickPopup("添加指纹");
        FingerprintAddFragment add = screen(main, FingerprintAddFragment.class);
        ((EditText) add.getView().findViewById(R.id.et_fingerprint_name)).setText("左手拇指");
        add.getView().findViewById(R.id.ll_effective_date).performClick();
        pickTime(1);
        add.getView().findViewById(R.id.ll_expiration_date).performClick();
        pickTime(2);
        // The permanent toggle comes after both date picks. endDate 0 in the upload shows that the
        // picked expiry was dropped.
        add.getView().findViewById(R.id.rl_permanent_fingerprint).performClick();
        waitFor(() -> false, 300);
        add.getView().findViewById(R.id.btn_submit_issued).performClick();
        assertTrue(serverHas("ttlockFingerprints", f -> "左手拇指".equals(f.get("fingerprintName").getAsString())
                && f.get("lockId").getAsInt() == lockId() && f.get("endDate").getAsLong() == 0));
    }

    /** Dates picked before the IC card was made permanent are neither kept nor uploaded. */
    @Test
    public void anICCardMadePermanentAfterPickingDatesNeverExpires() {
        MainActivity main = login(ADMIN_PHONE);
        tapGrid(openLock(main), "IC卡");
        tapTitleIcon(screen(main, ICCardHomeFragment.class));
        clickPopup("添加IC卡");
        ICCardAddFragment add = screen(main, ICCardAddFragment.class);
        ((EditText) add.getView().findViewById(R.id.et_ic_card_name)).setText("门卫卡");
        add.getView().findViewById(R.id.ll_effective_date).performClick();
        pickTime(1);
        add.getView().findViewById(R.id.ll_expiration_date).performClick();
        pickTime(2);
        // Same order as the fingerprint case: dates first, permanence last, and the card must
        // still upload endDate 0.
        add.getView().findViewById(R.id.rl_permanent_ic_card).performClick();
        waitFor(() -> false, 300);
        add.getView().findViewById(R.id.btn_submit_issued).performClick();
        assertTrue(serverHas("ttlockCards", c -> "门卫卡".equals(c.get("cardName").getAsString())
                && c.get("lockId").getAsInt() == lockId() && c.get("endDate").getAsLong() == 0));
    }

    @Test
    public void listsTheUnlockRecords() {
        MainActivity main = login(ADMIN_PHONE);
        LockManageFragment lock = openLock(main);
        // The unlock is done first so the record list has a row. After the server holds it, the
        // record screen is polled for up to 10000 until the admin's lock username appears.
        lock.getView().findViewById(R.id.rv_connect).performClick();
        assertTrue(toastSays(LOCK + "门开了!"));
        assertTrue(serverHas("ttlockRecords", r -> r.get("lockId").getAsInt() == lockId()));
        tapGrid(lock, "操作记录");
        UnlockRecordFragment records = screen(main, UnlockRecordFragment.class);
        assertTrue(waitFor(() -> withText(records.getView(), "yjb_" + ADMIN_PHONE) != null, 10000));
    }

    @Test
    public void renamesTheLockSetsItsAdminPasscodeReadsItsTimeAndKeepsTheUnlockTone() {
        MainActivity main = login(ADMIN_PHONE);
        tapGrid(openLock(main), "设置");
        SettingFragment settings = screen(main, SettingFragment.class);
        // 开锁提示音 is kept under the key the lock screen reads when the lock opens
        String tone = main.getString(R.string.setting_preferences_unlock_remind);
        // The switch state is read through TTLockPrefs under the string resource key. One click
        // must flip it, whatever value an earlier test left.
        boolean toneOn = TTLockPrefs.getInstance().isUnlockRemindEnabled(tone);
        settings.getView().findViewById(R.id.siv_unlock_remind).findViewById(R.id.sc_setting_switch).performClick();
        assertTrue(toneOn != TTLockPrefs.getInstance().isUnlockRemindEnabled(tone));
        // ll_set_admin_pwd takes digits typed through input(...). The lock row's noKeyPwd must
        // then equal them.
        settings.getView().findViewById(R.id.ll_set_admin_pwd).performClick();
        input("2468135");
        assertTrue(toastSays("更新键盘密码成功!"));
        assertTrue(has("ttlockLocks", l -> l.get("lockId").getAsInt() == lockId()
                && "2468135".equals(l.get("noKeyPwd").getAsString())));

        // The id is read once into a local, so both alias checks compare with one value while the
        // alias changes from LOCK to 后门 and back.
        int id = lockId();
        waitFor(() -> false, 300);
        settings.getView().findViewById(R.id.ll_set_lock_name).performClick();
        input("后门");
        assertTrue(toastSays("更新名称成功!"));
        assertTrue(has("ttlockLocks", l -> l.get("lockId").getAsInt() == id && "后门".equals(l.get("lockAlias").getAsString())));
        waitFor(() -> false, 300);
        // The alias is set back to LOCK, the name the other tests look for in toasts and on
        // screens.
        settings.getView().findViewById(R.id.ll_set_lock_name).performClick();
        input(LOCK);
        assertTrue(serverHas("ttlockLocks", l -> l.get("lockId").getAsInt() == id && LOCK.equals(l.get("lockAlias").getAsString())));

        // The lock time is read from the cloud and only written to the log.
        int level = com.renvafen.utils.LogUtil2.logLevel;
        // logLevel is a static field shared by every later test. It is set to DEBUG only around
        // the lock-time click and restored in finally.
        com.renvafen.utils.LogUtil2.logLevel = android.util.Log.DEBUG;
        try {
            waitFor(() -> false, 300);
            settings.getView().findViewById(R.id.rl_set_lock_time).performClick();
            // Polls the Robolectric log of tag LogUtil for up to 10000 for a line starting with
            // 锁时间>>>>>>.
            assertTrue(waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("LogUtil").stream()
                    .anyMatch(l -> l.msg.startsWith("锁时间>>>>>>")), 10000));
        } finally {
            com.renvafen.utils.LogUtil2.logLevel = level;
        }
    }

    /** On the Wi-Fi "Home-5G": the lock home's "设置网关", then "+" on the gateway list. */
    private static GatewayAddFragment gatewayAdd(MainActivity main) {
        // The connection info of the shadow WifiManager names Home-5G before any gateway screen
        // opens. The route then runs lock home, title icon, 设置网关, the gateway list's title icon,
        // and finally the add screen, which is returned.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home-5G");
        shadowOf(wifi).setConnectionInfo(info);
        LockHomeFragment home = homeWithLock(main);
        tapTitleIcon(home);
        clickPopup("设置网关");
        tapTitleIcon(screen(main, GatewayHomeFragment.class));
        return screen(main, GatewayAddFragment.class);
    }

    @Test
    public void addsAWifiGatewayListsItsLocksAndDeletesIt() {
        MainActivity main = login(ADMIN_PHONE);
        GatewayAddFragment add = gatewayAdd(main);
        ((EditText) add.getView().findViewById(R.id.et_wifi_pwd)).setText("wifi-pass-1");
        ((EditText) add.getView().findViewById(R.id.et_gateway_name)).setText("客厅网关");
        // With the password wifi-pass-1 the add succeeds. aGatewayThatNeverComesOnlineTimesOut
        // uses "short" instead and expects a timeout.
        add.getView().findViewById(R.id.btn_submit_issued).performClick();
        assertTrue(toastSays("添加网关成功!"));
        assertTrue(has("ttlockGateways", g -> "客厅网关".equals(g.get("gatewayName").getAsString())));

        // Back on the still empty gateway list, which shows the new gateway once a finger pulls it down.
        GatewayHomeFragment list = screen(main, GatewayHomeFragment.class);
        // The list opened before the add still shows its empty message. DeliveryScreens.pull drags
        // the refresh layout so the list reloads and shows the new gateway.
        assertNotNull(withText(list.getView(), "暂未添加网关!"));
        com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.pull(list.getView().findViewById(R.id.pr_layout));
        clickText(list.getView(), "客厅网关");
        GatewayDetailsFragment details = screen(main, GatewayDetailsFragment.class);
        // The details screen lists the gateway's locks, and LOCK is polled for up to 10000.
        assertTrue(waitFor(() -> withText(details.getView(), LOCK) != null, 10000));
        main.onBackPressed();

        // Deletion goes through the row's context menu on the list reached by going back.
        contextMenu(screen(main, GatewayHomeFragment.class).getView(), "客厅网关", "删除网关");
        assertTrue(toastSays("删除网关成功!"));
        assertFalse(has("ttlockGateways", g -> "客厅网关".equals(g.get("gatewayName").getAsString())));
    }

    @Test
    public void aGatewayThatNeverComesOnlineTimesOut() {
        MainActivity main = login(ADMIN_PHONE);
        GatewayAddFragment add = gatewayAdd(main);
        ((EditText) add.getView().findViewById(R.id.et_wifi_pwd)).setText("short");
        ((EditText) add.getView().findViewById(R.id.et_gateway_name)).setText("书房网关");
        add.getView().findViewById(R.id.btn_submit_issued).performClick();
        // With the password "short" the add ends in this timeout toast, and no row by that name is
        // stored.
        assertTrue(toastSays("连接超时，请重新添加!"));
        assertFalse(has("ttlockGateways", g -> "书房网关".equals(g.get("gatewayName").getAsString())));
    }

    @Test
    public void theCloudsRefusalOfAGatewayIsShown() {
        // A gateway row owned by another username, with id 77. The add below is expected to be
        // refused with the cloud's message shown as is, leaving this row unchanged.
        JsonObject taken = new JsonObject();
        taken.addProperty("gatewayId", 77);
        taken.addProperty("gatewayMac", "52:A6:D8:B3:C9:10");
        taken.addProperty("username", "yjb_13900000009");
        taken.addProperty("gatewayName", "邻居网关");
        taken.addProperty("isOnline", 1);
        synchronized (server()) {
            server().list("ttlockGateways").add(taken);
        }
        try {
            MainActivity main = login(ADMIN_PHONE);
            GatewayAddFragment add = gatewayAdd(main);
            ((EditText) add.getView().findViewById(R.id.et_wifi_pwd)).setText("wifi-pass-1");
            ((EditText) add.getView().findViewById(R.id.et_gateway_name)).setText("客厅网关");
            add.getView().findViewById(R.id.btn_submit_issued).performClick();
            assertTrue(toastSays("The gateway belongs to another account"));
            assertTrue(has("ttlockGateways", g -> g.get("gatewayId").getAsInt() == 77
                    && "邻居网关".equals(g.get("gatewayName").getAsString())));
        } finally {
            synchronized (server()) {
                // The same object is removed in finally, so the gateway tests that follow never
                // meet this row, even after a failed assertion.
                server().list("ttlockGateways").remove(taken);
            }
        }
    }

    @Test
    public void aTimeLimitedPasscodeShorterThanAnHourIsRefused() {
        MainActivity main = login(ADMIN_PHONE);
        tapGrid(openLock(main), "发送密码");
        SendPwdFragment send = screen(main, SendPwdFragment.class);
        ((android.widget.RadioButton) send.getView().findViewById(R.id.rb_use_date_time_limit)).setChecked(true);
        send.getView().findViewById(R.id.ll_effective_date).performClick();
        pickTime(1);
        send.getView().findViewById(R.id.ll_expiration_date).performClick();
        pickTime(1);
        int before;
        synchronized (server()) {
            // The row count is taken before the click and compared again after a 300 pause, so an
            // upload arriving late would still show as a changed size.
            before = server().list("ttlockPasscodes").size();
        }
        send.getView().findViewById(R.id.bt_create_password).performClick();
        assertTrue(toastSays("密码有效期必须不少于一小时!"));
        waitFor(() -> false, 300);
        synchronized (server()) {
            assertTrue(server().list("ttlockPasscodes").size() == before);
        }
    }

    @Test
    public void anICCardNeedsANameAndAPeriodOrPermanence() {
        MainActivity main = login(ADMIN_PHONE);
        tapGrid(openLock(main), "IC卡");
        tapTitleIcon(screen(main, ICCardHomeFragment.class));
        clickPopup("添加IC卡");
        ICCardAddFragment add = screen(main, ICCardAddFragment.class);
        // The submit button's enabled state is checked in three steps. Permanent but unnamed is
        // disabled, and named and permanent is enabled. Turning permanence off again with no dates
        // picked disables it once more.
        android.view.View submit = add.getView().findViewById(R.id.btn_submit_issued);
        add.getView().findViewById(R.id.rl_permanent_ic_card).performClick();
        waitFor(() -> false, 300);
        assertFalse("no name", submit.isEnabled());
        ((EditText) add.getView().findViewById(R.id.et_ic_card_name)).setText("访客卡");
        assertTrue("permanent, named", submit.isEnabled());
        add.getView().findViewById(R.id.rl_permanent_ic_card).performClick();
        waitFor(() -> false, 300);
        assertFalse("neither permanent nor dated", submit.isEnabled());
    }
}
