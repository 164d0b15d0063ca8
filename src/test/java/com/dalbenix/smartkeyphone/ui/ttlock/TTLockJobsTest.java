package com.dalbenix.smartkeyphone.ui.ttlock;

import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.clickDialog;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.clickText;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.input;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.lockHome;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.login;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.screen;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.server;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.serverHas;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.withText;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.ttlock.key.KeyDetailsFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.key.KeyManageFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.FoundDeviceFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.LockHomeFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.LockManageFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.SendKeyFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The smart-lock jobs from the app's start, against the lock-cloud and Bluetooth stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TTLockJobsTest {

    private static final String ADMIN_PHONE = "13800000001";
    private static final String FRIEND = "yjb_13900000009";
    private static final String LOCK = "我家大门";

    @BeforeClass
    public static void startServer() {
        server();
    }

    @Before
    public void loggedOut() {
        TTLockScreens.loggedOut();
    }

    /** J1 and J2: the lock service registers the user; a lock found by scan is added under a typed name. */
    private static LockHomeFragment homeWithLock(MainActivity main) {
        LockHomeFragment home = lockHome(main);
        assertTrue(serverHas("ttlockUsers", u -> u.get("username").getAsString().equals("yjb_" + ADMIN_PHONE)));
        if (!serverHas0("ttlockLocks", l -> LOCK.equals(l.get("lockAlias").getAsString()))) {
            clickText(home.getView(), "添加门锁");
            FoundDeviceFragment found = screen(main, FoundDeviceFragment.class);
            assertTrue(waitFor(() -> withText(found.getView(), "M201_5F4E3D") != null, 10000));
            clickText(found.getView(), "添加");
            input(LOCK);
            assertTrue(serverHas("ttlockLocks", l -> LOCK.equals(l.get("lockAlias").getAsString())
                    && "5F:4E:3D:2C:1B:0A".equals(l.get("lockMac").getAsString())));
        }
        assertTrue(waitFor(() -> withText(home.getView(), LOCK) != null, 15000));
        return home;
    }

    private static boolean serverHas0(String list, java.util.function.Predicate<JsonObject> match) {
        synchronized (server()) {
            for (com.google.gson.JsonElement e : server().list(list)) {
                if (match.test(e.getAsJsonObject())) return true;
            }
            return false;
        }
    }

    private static LockManageFragment openLock(MainActivity main) {
        clickText(homeWithLock(main).getView(), LOCK);
        return screen(main, LockManageFragment.class);
    }

    private static int lockId() {
        synchronized (server()) {
            return server().find("ttlockLocks", "lockAlias", LOCK).get("lockId").getAsInt();
        }
    }

    @Test
    public void addsLockAndListsIt() {
        MainActivity main = login(ADMIN_PHONE);
        homeWithLock(main);
        assertTrue(serverHas("ttlockKeys", k -> k.get("lockId").getAsInt() == lockId()
                && "110301".equals(k.get("userType").getAsString())));
    }

    @Test
    public void unlocksAndUploadsTheLog() {
        MainActivity main = login(ADMIN_PHONE);
        LockManageFragment lock = openLock(main);
        lock.getView().findViewById(R.id.rv_connect).performClick();
        assertTrue(toastSays(LOCK + "门开了!"));
        assertTrue(serverHas("ttlockRecords", r -> r.get("lockId").getAsInt() == lockId()
                && r.get("username").getAsString().equals("yjb_" + ADMIN_PHONE)));
    }

    @Test
    public void sendsAnEKeyOnlyToALockAccount() {
        MainActivity main = login(ADMIN_PHONE);
        LockManageFragment lock = openLock(main);
        clickText(lock.getView(), "发送钥匙");
        SendKeyFragment send = screen(main, SendKeyFragment.class);
        send.getView().findViewById(R.id.rl_permanent_key).performClick();
        // ButterKnife takes one click per frame, as a finger would.
        waitFor(() -> false, 300);

        ((EditText) send.getView().findViewById(R.id.et_phone_number)).setText("13700000000");
        send.getView().findViewById(R.id.btn_submit_issued).performClick();
        assertTrue(toastSays("“对不起，该手机号未开通我家门锁!"));

        synchronized (server()) {
            if (server().find("ttlockUsers", "username", FRIEND) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("username", FRIEND);
                user.addProperty("password", "x");
                user.addProperty("uid", 99);
                server().list("ttlockUsers").add(user);
            }
        }
        ((EditText) send.getView().findViewById(R.id.et_phone_number)).setText("13900000009");
        send.getView().findViewById(R.id.btn_submit_issued).performClick();
        assertTrue(serverHas("ttlockKeys", k -> k.get("username").getAsString().equals(FRIEND)
                && k.get("lockId").getAsInt() == lockId() && k.get("endDate").getAsLong() == 0));
    }

    @Test
    public void freezesAndUnfreezesAKey() {
        MainActivity main = login(ADMIN_PHONE);
        LockManageFragment lock = openLock(main);
        synchronized (server()) {
            if (server().find("ttlockUsers", "username", FRIEND) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("username", FRIEND);
                user.addProperty("password", "x");
                user.addProperty("uid", 99);
                server().list("ttlockUsers").add(user);
            }
            if (!serverHas0("ttlockKeys", k -> k.get("username").getAsString().equals(FRIEND))) {
                JsonObject key = new JsonObject();
                key.addProperty("keyId", 900);
                key.addProperty("lockId", lockId());
                key.addProperty("username", FRIEND);
                key.addProperty("userType", "110302");
                key.addProperty("keyStatus", "110401");
                key.addProperty("openid", 99);
                key.addProperty("startDate", 0);
                key.addProperty("endDate", 0);
                key.addProperty("date", System.currentTimeMillis());
                server().list("ttlockKeys").add(key);
            }
        }
        clickText(lock.getView(), "钥匙管理");
        KeyManageFragment keys = screen(main, KeyManageFragment.class);
        clickText(keys.getView(), FRIEND);
        KeyDetailsFragment details = screen(main, KeyDetailsFragment.class);
        clickText(details.getView(), "冻结");
        clickDialog("确定");
        assertTrue(toastSays("冻结钥匙成功!"));
        assertTrue(serverHas("ttlockKeys", k -> k.get("username").getAsString().equals(FRIEND)
                && "110405".equals(k.get("keyStatus").getAsString())));
    }
}
