/*
 * Drives the app end to end under Robolectric, starting from its launcher activity and working
 * against the BackendServer, with one test per start-up path or main-screen feature. These cover
 * routing by first run and stored login, the guide, login errors, device checks by SMS code,
 * forced logout, push notices, the gate background, the home, life, neighbour, mine and chat tabs,
 * sharing and logout. Before each test the user is logged out of the app and of chat, first run
 * and auto-login are off, and the device id is set to the one the server has bound to the phone,
 * so a password login counts as coming from a known device. The AppLauncher helpers launch
 * activities, return the next screen an activity opens, idle the main looper, wait on conditions
 * and list the texts a view shows; the private helpers type credentials, open tabs, and find and
 * click dialogs by their text.
 */
package com.dalbenix.smartkeyphone.ui;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.messaging.AppSettings;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** One test per start job, each from the app's launcher against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * The account the tests log in with; the server knows it as user u1.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "123456";

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** A returning user who is logged out (of the app and of chat), on a device with a fixed id. */
    @Before
    public void loggedOut() {
        // The chat logout finishes asynchronously, and waiting up to 5 s for the current chat user
        // to become null keeps one test's session out of the next.
        com.hyphenate.chatui.ChatHelper.getInstance().logout2(false, null);
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);
        AppSettings.getInstance().setFirstRun(false);
        AppSettings.getInstance().setAutoLogin(false);
        UserDataManager.clearCurrentUser();
        // Matching the server's phoneToken lets a password login finish without the SMS check that
        // a new device triggers.
        setDeviceId(boundDevice(PHONE));
    }

    /** Lets what the last clicks posted run (a click disables all clicks until its post runs). */
    @org.junit.After
    public void settle() {
        launcher.AppLauncher.idle();
    }

    /** The device the phone last logged in from (the one the server knows), or a first one. */
    private static String boundDevice(String phone) {
        // Reads the phone's phoneToken from the server's users and falls back to "device-1" when
        // there is none.
        try {
            com.google.gson.JsonObject user = BackendServer.start().find("users", "phone", phone);
            return user.has("phoneToken") ? user.get("phoneToken").getAsString() : "device-1";
        } catch (java.io.IOException e) {
            // The IOException is wrapped unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void splashRoutesByFirstRunAndStoredLogin() {
        // Each start() launches a fresh launcher activity, and next waits up to 5 s for the screen
        // that activity opens.
        AppSettings.getInstance().setFirstRun(true);
        assertScreen(WelcomeActivity.class, next(start(), 5000));

        AppSettings.getInstance().setFirstRun(false);
        assertScreen(LoginActivity.class, next(start(), 5000));

        // The login turns auto-login on, so the following start goes straight to MainActivity.
        login(PHONE, PASSWORD);
        assertScreen(MainActivity.class, next(start(), 5000));
    }

    @Test
    public void guideStartButtonClearsFirstRunAndOpensLogin() {
        AppSettings.getInstance().setFirstRun(true);
        Activity welcome = next(start(), 5000);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.vp_guide);
        // The guide has three pages; the test moves to the last one, index 2, and idles before
        // clicking the start button.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        launcher.AppLauncher.idle();
        welcome.findViewById(R.id.iv_app_start).performClick();

        assertScreen(LoginActivity.class, next(welcome, 5000));
        assertFalse(AppSettings.getInstance().isFirstRun());
    }

    @Test
    public void loginAnswersEmptyFieldsWrongPasswordAndLogsIn() throws Exception {
        Activity login = next(start(), 5000);
        type(login, "", PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        // The empty-phone check needs no server, so its toast is read at once; the next two checks
        // wait up to 10 s for the server's answer.
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());

        type(login, PHONE, "wrong-password");
        login.findViewById(R.id.bt_login).performClick();
        assertToast("密码错误", 10000);

        // 13899999999 is a number the server has no user for.
        type(login, "13899999999", PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        assertToast("该用户不存在", 10000);

        // Idling lets the previous click's post run, since clicks stay disabled until then.
        launcher.AppLauncher.idle();
        login.findViewById(R.id.tv_get_register).performClick();
        // The register screen is a MainActivity that shows RegisterFragment in fl_content.
        MainActivity register = (MainActivity) next(login, 5000);
        assertEquals("RegisterFragment", register.getSupportFragmentManager()
                .findFragmentById(R.id.fl_content).getClass().getSimpleName());

        // The login activity is still alive behind the register screen, so its fields can be
        // filled in again.
        type(login, PHONE, PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        assertScreen(MainActivity.class, next(login, 15000));
        // The login stores u1 as the current user, turns auto-login on and puts the phone first in
        // the saved login list.
        assertEquals("u1", UserDataManager.getCurrentUserId());
        assertTrue(AppSettings.getInstance().isAutoLogin());
        assertEquals(PHONE, AppSettings.getInstance().getLoginUserList().get(0).getPhone());
        // the app's version code, not the network type, goes with the login
        assertEquals("1", BackendServer.start().find("users", "phone", PHONE).get("versionCode").getAsString());
    }

    @Test
    public void newDeviceNeedsTheSmsCodeAndTheTestAccountLogsIn() throws Exception {
        // bound to the device of its last login (a login here would leave the home tab's own
        // re-login pending, which binds whatever device is set when it runs)
        BackendServer.start().find("users", "phone", PHONE).addProperty("phoneToken", "device-1");
        // A device id other than the bound device-1 makes the login ask for an SMS code.
        setDeviceId("device-2");
        Activity login = next(start(), 5000);
        type(login, PHONE, PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        // First a dialog with the send button appears; once it is clicked, the server stores a
        // code and the code dialog opens.
        assertTrue(waitFor(() -> dialogWithText("发送") != null, 10000));
        click(dialogWithText("发送"), "发送");
        assertTrue(waitFor(() -> smsCode(PHONE) != null && dialogWithId(R.id.et_verification_code) != null, 10000));
        waitFor(() -> false, 1000);
        Dialog check = dialogWithId(R.id.et_verification_code);
        ((EditText) check.findViewById(R.id.et_verification_code)).setText(smsCode(PHONE));
        check.findViewById(R.id.btn_dialog_positive).performClick();
        assertScreen(MainActivity.class, next(login, 15000));

        // Logs out again, so the test account is tried from a fresh launcher.
        loggedOut();
        Activity again = next(start(), 5000);
        launcher.AppLauncher.idle();
        // The test-account link logs in as u9 without any typed credentials.
        again.findViewById(R.id.tv_get_test).performClick();
        assertScreen(MainActivity.class, next(again, 15000));
        assertEquals("u9", UserDataManager.getCurrentUserId());
    }

    @Test
    public void forcedLogoutShowsTheReasonAndReturnsToLogin() {
        MainActivity main = (MainActivity) login(PHONE, PASSWORD);
        // A new intent with conflict set makes the main screen show the conflict dialog and turn
        // auto-login off before the user confirms.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("who", 7).putExtra("conflict", true));
        launcher.AppLauncher.idle();
        Dialog dialog = dialogWithText(main.getString(R.string.connect_conflict));
        assertNotNull(dialog);
        assertFalse(AppSettings.getInstance().isAutoLogin());
        click(dialog, main.getString(R.string.confirm));
        assertScreen(LoginActivity.class, next(main, 5000));
    }

    @Test
    public void pushNoticeOpensItsPageOverTheMainScreen() {
        login(PHONE, PASSWORD);
        // The push activity is launched over the logged-in main screen and handed a notice with
        // its page url, message id and conversation id.
        XiaoMiPushActivity push = (XiaoMiPushActivity) launch(Robolectric.buildActivity(XiaoMiPushActivity.class));
        java.util.Map<String, String> extra = new java.util.HashMap<>();
        extra.put("pushType", "NoticePush");
        extra.put("url", UrlConstants.baseUrl + "static/notice1.html");
        extra.put("messageId", "m1");
        extra.put("conversationId", "ease_u2");
        push.onMiPushSysNoticeOpened("停水通知", "明天停水", extra);
        MainActivity main = (MainActivity) next(push, 5000);
        assertNotNull(main);
        com.renvafen.fragmentation.BaseFragment top = (com.renvafen.fragmentation.BaseFragment)
                main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals("WebViewFragment", top.getClass().getSimpleName());
        // The page that opens is a WebViewFragment whose url argument is the notice's url.
        assertEquals(UrlConstants.baseUrl + "static/notice1.html", top.getArguments().getString("url"));
        Intent read;
        // Started services are drained until EMMessageReadService turns up, which must have been
        // started with the notice's message id m1.
        do {
            read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (read != null && !read.getComponent().getClassName().endsWith("EMMessageReadService"));
        assertNotNull(read);
        assertEquals("m1", read.getStringExtra("messageId"));
    }

    @Test
    public void gateBackgroundIsCroppedAndKept() throws Exception {
        Activity main = login(PHONE, PASSWORD);
        View home = main.findViewById(R.id.fl_main_tab_content);
        // The home tab must show its gate before the background can be changed.
        assertTrue(waitFor(() -> shown(home).contains("1栋大门"), 15000));
        java.io.File picture = new java.io.File(main.getCacheDir(), "album.png");
        // A 64 x 64 PNG in the cache directory serves as the album picture.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        main.findViewById(R.id.iv_update_gate_bg).performClick();
        click(dialogWithText("从相册选一张"), "从相册选一张");
        com.dalbenix.smartkeyphone.ui.home.KeyFragment key = findKeyFragment((MainActivity) main);
        // Choosing the album option must start a GET_CONTENT pick.
        assertNotNull(startedForResult(main, intent -> Intent.ACTION_GET_CONTENT.equals(intent.getAction())));
        // Feeds the picked file back under request code 3; the fragment must then start
        // CropAvatarActivity for a result, and the test launches that activity with the same
        // intent.
        key.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = startedForResult(main, intent -> intent.getComponent() != null
                && CropAvatarActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("toast " + ShadowToast.getTextOfLatestToast(), crop);

        Activity cropper = launch(Robolectric.buildActivity(CropAvatarActivity.class, crop.intent));
        waitFor(() -> false, 1000);
        cropper.findViewById(R.id.tv_crop_ok).performClick();
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop result goes back under request code 69, after which the preference
        // IndexGateBgPath must name a non-empty file.
        key.onActivityResult(69, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        String kept = ModulePreference.getInstance().getString("IndexGateBgPath");
        assertNotNull(kept);
        assertTrue(new java.io.File(kept).length() > 0);
    }

    /** The first activity started for a result that matches, skipping the others. */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(
            Activity from, java.util.function.Predicate<Intent> matches) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started != null && !matches.test(started.intent));
        return started;
    }

    /**
     * Searches only two levels, the activity's fragments and their child fragments, and returns
     * null when no KeyFragment is found.
     */
    private static com.dalbenix.smartkeyphone.ui.home.KeyFragment findKeyFragment(MainActivity main) {
        for (android.support.v4.app.Fragment root : main.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment tab : root.getChildFragmentManager().getFragments()) {
                if (tab instanceof com.dalbenix.smartkeyphone.ui.home.KeyFragment) {
                    return (com.dalbenix.smartkeyphone.ui.home.KeyFragment) tab;
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsCommunityGatesNoticesAndCachesAds() {
        Activity main = login(PHONE, PASSWORD);
        View home = main.findViewById(R.id.fl_main_tab_content);
        // Waits up to 15 s for the community and gate names, then for the notice title.
        assertTrue(waitFor(() -> shown(home).contains("阳光花园") && shown(home).contains("1栋大门"), 15000));
        assertTrue(waitFor(() -> shown(home).contains("阳光花园消防演练通知"), 10000));
        // Once the home loads the Y1 ads they are cached in ModulePreference, with the welcome ad
        // first.
        assertTrue(waitFor(() -> ModulePreference.getInstance().getAdvertiseY1List() != null, 10000));
        assertEquals("欢迎使用智慧社区", ModulePreference.getInstance().getAdvertiseY1List().get(0).getTitle());
    }

    @Test
    public void lifeTabShowsTheServicesOfTheStandIn() {
        Activity main = login(PHONE, PASSWORD);
        // Tab 1 lists the services the server offers.
        List<String> life = openTab(main, 1);
        assertTrue(life.toString(), life.contains("家电维修") && life.contains("生鲜") && life.contains("阳光便利店"));
    }

    @Test
    public void neighbourTabShowsItsPagesAndCommunity() {
        Activity main = login(PHONE, PASSWORD);
        List<String> neighbor = openTab(main, 2);
        assertTrue(neighbor.toString(), neighbor.contains("阳光花园") && neighbor.contains("话题"));
        // The neighbour pager holds four pages.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_neighbor)).getAdapter().getCount());
    }

    @Test
    public void mineShowsBalancePointsAndCounts() {
        Activity main = login(PHONE, PASSWORD);
        List<String> mine = openTab(main, 4);
        // Balance, points and nickname come from the server's data for u1, and the fans count
        // shows 0.
        assertTrue(mine.toString(), mine.contains("128.5元") && mine.contains("320") && mine.contains("阿三"));
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_fans_count)).getText().toString());
    }

    @Test
    public void shareSendsTheShareCodeAndDownloadLink() throws Exception {
        Activity main = login(PHONE, PASSWORD);
        openTab(main, 4);
        main.findViewById(R.id.setting_app_share).performClick();
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // A chooser carries the send intent in EXTRA_INTENT; a bare send intent is used as it is.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT) != null
                ? (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must carry appType=1 and u1's shareCode as the server stores it.
        assertTrue(text, text.contains("?appType=1"));
        assertTrue(text, text.contains(BackendServer.start().find("users", "tUserId", "u1").get("shareCode").getAsString()));
    }

    @Test
    public void logoutReturnsToLogin() {
        Activity main = login(PHONE, PASSWORD);
        openTab(main, 4);
        main.findViewById(R.id.setting_logout_layout).performClick();
        // The dialog is found by the logout text, and its button with that same text is clicked.
        click(dialogWithText(main.getString(R.string.setting_person_logout)), main.getString(R.string.setting_person_logout));
        assertScreen(LoginActivity.class, next(main, 10000));
        // Logout also turns auto-login off.
        assertFalse(AppSettings.getInstance().isAutoLogin());
    }

    @Test
    public void conversationTabListsChatsWithUnreadCounts() {
        Activity main = login(PHONE, PASSWORD);
        // Two received messages are saved locally: one from ease_u2, which is a chat, and one from
        // gateg1, which the list counts as a gate message.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("ease_u2");
        message.addBody(new com.hyphenate.chat.EMTextMessageBody("晚上一起打球"));
        EMClient.getInstance().chatManager().saveMessage(message);
        EMMessage gate = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        gate.setFrom("gateg1");
        gate.addBody(new com.hyphenate.chat.EMTextMessageBody("有访客呼叫"));
        EMClient.getInstance().chatManager().saveMessage(gate);
        List<String> chats = openTab(main, 3);
        // The chat list shows one row holding the chat message, with one unread message in each of
        // the chat and gate counters.
        assertTrue(chats.toString(), chats.contains("[1 rows]") && chats.contains("晚上一起打球"));
        assertTrue(chats.toString(), chats.contains("聊天(1)") && chats.contains("门禁消息(1)"));

        // The gate tab lists the gate conversation together with its message.
        main.findViewById(R.id.tv_conversation_gate).performClick();
        waitFor(() -> false, 1000);
        List<String> gates = shown(main.findViewById(R.id.fl_main_tab_content));
        assertTrue(gates.toString(), gates.contains("[1 rows]") && gates.contains("有访客呼叫"));

        EMMessage second = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        second.setFrom("gateg1");
        second.addBody(new com.hyphenate.chat.EMTextMessageBody("访客已离开"));
        EMClient.getInstance().chatManager().saveMessage(second);
        // A second gate message plus the local broadcast action_message_changed makes the list
        // count again, raising the gate counter to 2.
        android.support.v4.content.LocalBroadcastManager.getInstance(main)
                .sendBroadcast(new Intent("action_message_changed"));
        waitFor(() -> false, 1000);
        assertTrue(shown(main.findViewById(R.id.fl_main_tab_content)).contains("门禁消息(2)"));
        // the messages tab's badge counts them all
        TextView badge = (TextView) main.findViewById(R.id.tv_main_tab_conversation).findViewById(R.id.tv_unread_msg_count);
        // The tab badge shows the total unread count: 1 chat message plus 2 gate messages gives 3.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    // ---- the user's part, through the app's screens ----

    private static void assertToast(String expected, long ms) {
        // Waits up to ms for the toast and then asserts, so a timeout fails showing the last toast
        // that appeared.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), ms);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static void assertScreen(Class<? extends Activity> expected, Activity actual) {
        // The message includes the latest toast to help explain an unexpected screen, and a null
        // actual is compared as null.
        assertEquals(expected.getSimpleName() + " (toast " + ShadowToast.getTextOfLatestToast() + ")",
                expected, actual == null ? null : actual.getClass());
    }

    private static Activity start() {
        return launch(Robolectric.buildActivity(launcherActivity()));
    }

    /** From the launcher through the login screen to the main screen. */
    private static Activity login(String phone, String password) {
        // Fails early, naming the activity, when the start does not lead to the login screen, for
        // example because a user is still logged in.
        Activity login = next(start(), 5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        type(login, phone, password);
        login.findViewById(R.id.bt_login).performClick();
        Activity main = next(login, 15000);
        // When login does not reach the main screen, the failure lists the latest toast, each
        // shown dialog's state and texts, and the chat user.
        if (!(main instanceof MainActivity)) {
            StringBuilder dialogs = new StringBuilder();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialogs.append(dialog.isShowing()).append(shown(dialog.getWindow().getDecorView()));
            }
            fail("login gave " + main + ", toast " + ShadowToast.getTextOfLatestToast() + ", dialogs " + dialogs
                    + ", chat user " + EMClient.getInstance().getCurrentUser());
        }
        return main;
    }

    private static void type(Activity login, String phone, String password) {
        // Idles first, so that posts from earlier clicks have run before the fields are set.
        launcher.AppLauncher.idle();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
    }

    /** Clicks the tab at index and returns what the tab area shows once its data came. */
    private static List<String> openTab(Activity main, int index) {
        // index is the child position in the tab bar, for example 4 for mine; after the click the
        // method waits a fixed 3 s for the tab's data before listing its texts.
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_main_tab_bar);
        bar.getChildAt(index).performClick();
        waitFor(() -> false, 3000);
        return shown(main.findViewById(R.id.fl_main_tab_content));
    }

    private static void setDeviceId(String id) {
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setDeviceId(id);
    }

    private static String smsCode(String phone) throws RuntimeException {
        try {
            // Returns null until the server has stored a code for the phone.
            com.google.gson.JsonObject sms = BackendServer.start().find("smsCodes", "phone", phone);
            return sms == null ? null : sms.get("code").getAsString();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static Dialog dialogWithText(String text) {
        // Returns the first showing dialog whose shown texts contain text as one whole entry, or
        // null if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null
                    && shown(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Returns the first showing dialog that holds a view with this id.
     */
    private static Dialog dialogWithId(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static void click(Dialog dialog, String text) {
        // Fails with the text as the message when no view shows exactly that text; the idle after
        // the click lets the click's posts run.
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        launcher.AppLauncher.idle();
    }

    private static View withText(View view, String text) {
        // Searches depth-first, in child order, for a TextView whose whole text equals text;
        // buttons match too, since they are TextViews.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
