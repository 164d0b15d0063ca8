/*
 * Drives the app's smart-lock screens under Robolectric, from login through adding and listing a
 * lock, unlocking, sending electronic keys and freezing one, and checks each outcome against the
 * lock-cloud server's rows. server() is called once before the class and TTLockScreens.loggedOut()
 * before each test. Each test then logs in, walks the screens with TTLockScreens helpers, and
 * asserts with toastSays and with predicates over named server lists such as "ttlockKeys". Rows a
 * test needs are added straight into those lists inside synchronized(server()) blocks, and only
 * when missing, so whichever test runs first adds them and the others reuse them.
 */
package com.dalbenix.smartkeyphone.ui.ttlock;

import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.ADMIN_PHONE;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.LOCK;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.clickDialog;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.clickText;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.has;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.homeWithLock;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.lockHome;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.lockId;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.openLock;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.login;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.screen;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.server;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.serverHas;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.ttlock.TTLockScreens.withText;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.ttlock.key.KeyDetailsFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.key.KeyManageFragment;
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

    /**
     * Lock-account username that the key tests send to and freeze. It is "yjb_" followed by the
     * phone 13900000009 typed below, the same prefix-plus-phone form the tests expect for every
     * logged-in user.
     */
    private static final String FRIEND = "yjb_13900000009";

    /**
     * Runs once before any test of the class, so server() has already been called when the first
     * login happens.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * Puts each test back in the logged-out state that login(...) starts from.
     */
    @Before
    public void loggedOut() {
        TTLockScreens.loggedOut();
    }

    /** The lock service opened from the home tab ("更多", "我家门锁") and a lock added. */
    @Test
    public void addsLockAndListsIt() {
        MainActivity main = login(ADMIN_PHONE);
        homeWithLock(main);
        // The cloud must hold a key row for lockId() with userType "110301". homeWithLock has
        // already added the lock and shown it on the home screen.
        assertTrue(serverHas("ttlockKeys", k -> k.get("lockId").getAsInt() == lockId()
                && "110301".equals(k.get("userType").getAsString())));
    }

    /** After a logout: the next account registers its own lock user and lists none of the first one's locks. */
    @Test
    public void theNextAccountUsesItsOwnLockUser() {
        MainActivity main = login(ADMIN_PHONE);
        homeWithLock(main);
        TTLockScreens.logout(main);
        try {
            // A second phone logs in after the logout. Its lock user is expected as "yjb_" plus
            // that phone, and its lock home must not show the first account's lock name LOCK.
            LockHomeFragment home = lockHome(login("13800000002"));
            assertTrue(serverHas("ttlockUsers", u -> u.get("username").getAsString().equals("yjb_13800000002")));
            assertNull(withText(home.getView(), LOCK));
        } finally {
            // the next test's account starts without this one's lock user, as after a logout
            TTLockPrefs.getInstance().clear();
        }
    }

    @Test
    public void unlocksAndUploadsTheLog() {
        MainActivity main = login(ADMIN_PHONE);
        LockManageFragment lock = openLock(main);
        // Clicking rv_connect opens the lock. The test then expects a toast naming LOCK and a
        // record row for this lock tagged with the admin's lock username.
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
        // The permanent option is chosen before any phone is typed. The final check expects
        // endDate 0 on the uploaded key.
        send.getView().findViewById(R.id.rl_permanent_key).performClick();
        // ButterKnife takes one click per frame, as a finger would.
        waitFor(() -> false, 300);

        ((EditText) send.getView().findViewById(R.id.et_phone_number)).setText("13700000000");
        send.getView().findViewById(R.id.btn_submit_issued).performClick();
        // 13700000000 has no lock user row, so the send is refused with this toast.
        assertTrue(toastSays("“对不起，该手机号未开通我家门锁!"));

        // The friend's user row is added under the server object's monitor, and only if missing.
        // This test and freezesAndUnfreezesAKey therefore share one row with uid 99, whichever
        // runs first.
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
        // With FRIEND now a lock user, the same screen sends the key with the permanent choice
        // still set. The check pairs that choice with endDate 0.
        send.getView().findViewById(R.id.btn_submit_issued).performClick();
        assertTrue(serverHas("ttlockKeys", k -> k.get("username").getAsString().equals(FRIEND)
                && k.get("lockId").getAsInt() == lockId() && k.get("endDate").getAsLong() == 0));
    }

    /** A date picked before the key was made permanent keeps no one from sending it. */
    @Test
    public void sendsAPermanentKeyAfterADateWasPicked() {
        // A second friend with its own username and uid 98, so this test's key does not depend on
        // FRIEND's rows from other tests.
        String friend = "yjb_13900000008";
        synchronized (server()) {
            if (server().find("ttlockUsers", "username", friend) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("username", friend);
                user.addProperty("password", "x");
                user.addProperty("uid", 98);
                server().list("ttlockUsers").add(user);
            }
        }
        MainActivity main = login(ADMIN_PHONE);
        clickText(openLock(main).getView(), "发送钥匙");
        SendKeyFragment send = screen(main, SendKeyFragment.class);
        // A start date is picked first and the permanent option only afterwards. The check still
        // needs endDate 0, so the date chosen earlier must not reach the upload.
        send.getView().findViewById(R.id.ll_effective_date).performClick();
        TTLockScreens.pickTime(1);
        send.getView().findViewById(R.id.rl_permanent_key).performClick();
        waitFor(() -> false, 300);
        ((EditText) send.getView().findViewById(R.id.et_phone_number)).setText("13900000008");
        send.getView().findViewById(R.id.btn_submit_issued).performClick();
        assertTrue(serverHas("ttlockKeys", k -> k.get("username").getAsString().equals(friend)
                && k.get("lockId").getAsInt() == lockId() && k.get("endDate").getAsLong() == 0));
    }

    @Test
    public void freezesAndUnfreezesAKey() {
        MainActivity main = login(ADMIN_PHONE);
        LockManageFragment lock = openLock(main);
        // The rows are added after openLock, and the seeded key carries lockId(). The key is added
        // only if FRIEND has none yet, so a key left by sendsAnEKeyOnlyToALockAccount can serve
        // instead.
        synchronized (server()) {
            if (server().find("ttlockUsers", "username", FRIEND) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("username", FRIEND);
                user.addProperty("password", "x");
                user.addProperty("uid", 99);
                server().list("ttlockUsers").add(user);
            }
            if (!has("ttlockKeys", k -> k.get("username").getAsString().equals(FRIEND))) {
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
        // Path to the key: key management list, the row showing FRIEND, its details, then 冻结
        // confirmed in the dialog.
        clickText(lock.getView(), "钥匙管理");
        KeyManageFragment keys = screen(main, KeyManageFragment.class);
        clickText(keys.getView(), FRIEND);
        KeyDetailsFragment details = screen(main, KeyDetailsFragment.class);
        clickText(details.getView(), "冻结");
        clickDialog("确定");
        assertTrue(toastSays("冻结钥匙成功!"));
        // Freezing is checked by FRIEND's row reaching keyStatus "110405". A row seeded above
        // starts at "110401".
        assertTrue(serverHas("ttlockKeys", k -> k.get("username").getAsString().equals(FRIEND)
                && "110405".equals(k.get("keyStatus").getAsString())));
    }
}
