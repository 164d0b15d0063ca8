/*
 * Runs the settings features for user u1 end to end: update check, about page, feedback, gesture
 * password, system switches, cache, server address and video help. Each test logs in through
 * PersonScreens, walks to its screen by clicks, and checks the outcome where it lands: toasts,
 * started intents, the server's collections, AppSettings values or the chat client's
 * conversations. Tests that change process-wide state, such as AppSettings flags,
 * UrlConstants.baseUrl or the log level, put it back in finally blocks or at their end, since
 * later tests in the same process would see it. draw turns a list of board points into touch
 * events.
 */
package com.dalbenix.smartkeyphone.ui.system;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.dialogWithText;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.shows;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.text;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.type;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.user;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baideshi.community.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.ui.WelcomeActivity;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.dalbenix.smartkeyphone.ui.key.KeyListFragment;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.UrlConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** One test per settings job, each from the app's launcher against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    @BeforeClass
    public static void startServer() {
        // Touched once for the class before the first login needs it.
        server();
    }

    @Before
    public void loggedOut() {
        // Every test starts logged out and logs in along its own path.
        PersonScreens.loggedOut();
    }

    @Test
    public void settingsOffersTheNewerVersionForDownload() {
        Activity main = PersonScreens.settings(PHONE, PASSWORD);
        SettingFragment settings = screen(main, SettingFragment.class);
        // Before any click the rows read 未开启 for the gesture password and V1.0 for the app.
        assertEquals("未开启", text(settings, R.id.tv_gesture_pwd_is_open));
        assertEquals("V1.0", text(settings, R.id.tv_app_version));
        click(settings, R.id.setting_check_update);
        // The dialog follows the server's answer, so it is polled for up to 10 seconds.
        assertTrue(waitFor(() -> dialogWithText("发现新版本1.1.0") != null, 10000));
        click(dialogWithText("发现新版本1.1.0"), "立即更新");
        Intent download;
        // Pops started services off the shadow's queue until one whose class name ends in
        // DownloadFileService, or until null when the queue runs out.
        do {
            download = shadowOf(main).getNextStartedService();
        } while (download != null && !download.getComponent().getClassName().endsWith("DownloadFileService"));
        assertNotNull(download);
        // The URL is checked against the current UrlConstants.baseUrl plus the file path.
        assertEquals(UrlConstants.baseUrl + "static/app-1.1.0.apk", download.getStringExtra("downloadUrl"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensGuideAndFeedback() {
        Activity main = PersonScreens.settings(PHONE, PASSWORD);
        click(screen(main, SettingFragment.class), R.id.setting_about);
        AboutFragment about = screen(main, AboutFragment.class);
        assertTrue(text(about, R.id.tv_about_version).contains("1.0"));
        click(about, R.id.rl_about_welcome_page);
        // The guide is read off the shadow's queue of started activities, with IsAbout true,
        // rather than waited for on screen.
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("IsAbout", false));
        click(about, R.id.rl_about_complain);
        // screen() here only checks that the feedback page opens.
        screen(main, FeedBackFragment.class);
    }

    @Test
    public void feedbackWithAPhotoReachesTheServerAndCustomerService() throws Exception {
        Activity main = PersonScreens.mine(PHONE, PASSWORD);
        PersonScreens.tapMine(main, R.id.setting_comment);
        FeedBackFragment feedback = screen(main, FeedBackFragment.class);
        // Submitting with no text must be refused with a toast before any record is made.
        click(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容!", PersonScreens.toast());

        java.io.File picture = new java.io.File(main.getCacheDir(), "feedback.png");
        // A 32×32 PNG is written to the cache so the fragment has a real file to read.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's Uri straight through onActivityResult with request code 3 and
        // RESULT_OK; the pause after gives the fragment time to handle it.
        feedback.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        waitFor(() -> false, 1500);
        type(feedback, R.id.et_comment, "电梯经常停");
        // Counted before the submit, so exactly one new record is expected and it is taken as the
        // last one.
        int before = server().list("feedbacks").size();
        click(feedback, R.id.btn_submit);
        assertTrue(toastSays("感谢您的反馈,我们会继续努力!"));
        JsonArray feedbacks = server().list("feedbacks");
        assertEquals(before + 1, feedbacks.size());
        JsonObject kept = feedbacks.get(feedbacks.size() - 1).getAsJsonObject();
        assertEquals("电梯经常停", kept.get("message").getAsString());
        assertEquals("u1", kept.get("userId").getAsString());
        // The photo is kept under a name ending in _user_feedback.jpg, not the PNG's own name.
        assertTrue(kept.get("photos").getAsString().endsWith("_user_feedback.jpg"));
        // The same text must also be the first message of the chat conversation ease_kf1.
        EMConversation service = EMClient.getInstance().chatManager().getConversation("ease_kf1");
        assertNotNull("the text goes to the technical service account", service);
        assertEquals("电梯经常停", ((com.hyphenate.chat.EMTextMessageBody) service.getAllMessages().get(0).getBody()).getMessage());
    }

    @Test
    public void gesturePasswordIsSetCheckedAndClosed() {
        Activity main = PersonScreens.settings(PHONE, PASSWORD);
        SettingFragment settings = screen(main, SettingFragment.class);
        click(settings, R.id.setting_gesture_pwd);
        GesturePwdFragment gesture = screen(main, GesturePwdFragment.class);
        assertFalse(((EaseSwitchButton) gesture.getView().findViewById(R.id.switch_gesture_pwd)).isSwitchOpen());
        click(gesture, R.id.rl_switch_gesture_pwd);
        click(screen(main, CreateGesturePwdFragment.class), R.id.bt_create_gesture_pwd);

        GenerateGesturePwdFragment generate = screen(main, GenerateGesturePwdFragment.class);
        // Two points are too few: the tip must ask for at least four.
        draw(generate.getView(), 0, 1);
        assertTrue(text(generate, R.id.text_tip).contains("最少链接4个点"));
        // Points 0,1,2,5 are the top row and then the middle right cell; drawn twice, they are
        // stored as 0125.
        draw(generate.getView(), 0, 1, 2, 5);
        assertEquals("请再设置一次!", PersonScreens.toast());
        draw(generate.getView(), 0, 1, 2, 5);
        assertEquals("设置成功!", PersonScreens.toast());
        assertTrue(AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd"));
        assertEquals("0125", AppSettings.getInstance().getUserString("GesturePassword"));
        // Back on GesturePwdFragment the switch must show open, and the settings row 已开启.
        screen(main, GesturePwdFragment.class);
        assertTrue(((EaseSwitchButton) gesture.getView().findViewById(R.id.switch_gesture_pwd)).isSwitchOpen());
        assertEquals("已开启", text(settings, R.id.tv_gesture_pwd_is_open));

        click(gesture, R.id.rl_switch_gesture_pwd);
        ChangeGesturePwdFragment check = screen(main, ChangeGesturePwdFragment.class);
        // Three wrong tries with 3,4,5,8: the toasts start with the tries left, 3 then 2 then 1,
        // and the 1.5-second pause lets the next toast replace it.
        for (int i = 0; i < 3; i++) {
            draw(check.getView(), 3, 4, 5, 8);
            assertTrue(PersonScreens.toast(), PersonScreens.toast().startsWith("您还剩余" + (3 - i)));
            waitFor(() -> false, 1500);
        }
        // The right gesture on the check screen turns the password off and leaves the screen.
        draw(check.getView(), 0, 1, 2, 5);
        assertTrue(waitFor(() -> !(PersonScreens.top(main) instanceof ChangeGesturePwdFragment), 10000));
        assertFalse(AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd"));
        assertEquals("未开启", text(settings, R.id.tv_gesture_pwd_is_open));
    }

    @Test
    public void fourWrongGesturesLockTheCheckForTenMinutes() {
        Activity main = PersonScreens.settings(PHONE, PASSWORD);
        // Set directly instead of through the screens, so the check starts with 0125 as the stored
        // password.
        AppSettings.getInstance().setUserFlag("IsOpenDoorGesturePwd", true);
        AppSettings.getInstance().setUserString("GesturePassword", "0125");
        click(screen(main, SettingFragment.class), R.id.setting_gesture_pwd);
        click(screen(main, GesturePwdFragment.class), R.id.rl_switch_gesture_pwd);
        ChangeGesturePwdFragment check = screen(main, ChangeGesturePwdFragment.class);
        for (int i = 0; i < 4; i++) {
            // Points 6,7,8,5 are the bottom row and then the middle right cell, never the stored
            // 0125.
            draw(check.getView(), 6, 7, 8, 5);
            waitFor(() -> false, 1500);
        }
        // After four wrong tries the lock dialog is answered with its 10分钟后再试 button, and the lock
        // time read next must fall within the last minute.
        click(dialogWithText("手势密码错误次数太多哦！"), "10分钟后再试");
        long locked = AppSettings.getInstance().getUserLong("ErrorCheckGestureTime");
        assertTrue(System.currentTimeMillis() - locked < 60000);
        // Locking leaves the gesture password on; with no finally here, the last two lines reset
        // the flag and the time by hand.
        assertTrue(AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd"));
        AppSettings.getInstance().setUserFlag("IsOpenDoorGesturePwd", false);
        AppSettings.getInstance().setUserLong("ErrorCheckGestureTime", 0L);
    }

    @Test
    public void gestureCheckBeforeUnlockingTellsTheKeyScreen() {
        // Registered on the process-wide bus before login, so it hears String events posted after
        // the check.
        KeyScreenEvents keyScreen = new KeyScreenEvents();
        EventBus.getDefault().register(keyScreen);
        try {
            Activity main = PersonScreens.login(PHONE, PASSWORD);
            AppSettings.getInstance().setUserFlag("IsOpenDoorGesturePwd", true);
            AppSettings.getInstance().setUserString("GesturePassword", "0125");
            // the home tab's 开锁列表, and a gate's remote unlock
            View home = main.findViewById(R.id.fl_main_tab_content);
            // Waits for both the home tab's text and a non-empty gate list in UserDataManager, for
            // up to 15 seconds.
            assertTrue(waitFor(() -> DeliveryScreens.withText(home, "开锁列表") != null && UserDataManager.getAllGateMachines() != null
                    && !UserDataManager.getAllGateMachines().isEmpty(), 15000));
            DeliveryScreens.clickText(home, "开锁列表");
            KeyListFragment keys = screen(main, KeyListFragment.class);
            // The remote unlock on the 1栋大门 row goes to the gesture check because the flag was set
            // above.
            DeliveryScreens.row((RecyclerView) keys.getView().findViewById(R.id.rv_key_list), "1栋大门").findViewById(R.id.ll_remote_unlock).performClick();
            ChangeGesturePwdFragment check = screen(main, ChangeGesturePwdFragment.class);
            draw(check.getView(), 0, 1, 2, 5);
            // Checked right after draw returns, without waiting.
            assertTrue(keyScreen.posted.contains("isKeyVerifyPwdSuccess"));
            assertTrue(waitFor(() -> !(PersonScreens.top(main) instanceof ChangeGesturePwdFragment), 10000));
        } finally {
            // Always unregistered and the flag cleared, since a subscriber left on the default bus
            // would hear later tests' events.
            EventBus.getDefault().unregister(keyScreen);
            AppSettings.getInstance().setUserFlag("IsOpenDoorGesturePwd", false);
        }
    }

    @Test
    public void systemSettingsKeepSwitchesNotifyHomeAndClearChats() {
        Activity main = PersonScreens.settings(PHONE, PASSWORD);
        click(screen(main, SettingFragment.class), R.id.setting_system_setting);
        SystemSettingFragment system = screen(main, SystemSettingFragment.class);
        // Read first so the test works whichever way the switch starts; the second click puts it
        // back.
        boolean sound = AppSettings.getInstance().isSound();
        click(system, R.id.rl_switch_sound);
        assertEquals(!sound, AppSettings.getInstance().isSound());
        assertEquals(!sound, ((EaseSwitchButton) system.getView().findViewById(R.id.switch_sound)).isSwitchOpen());
        click(system, R.id.rl_switch_sound);

        try {
            click(system, R.id.rl_switch_notification_go_home);
            // The switch is polled until AppSettings reports it on, then the server's user record
            // must hold homeNotice 1.
            assertTrue(waitFor(() -> AppSettings.getInstance().isNotificationGoHome("u1"), 10000));
            assertEquals("1", user("u1").get("homeNotice").getAsString());
            assertTrue(((EaseSwitchButton) system.getView().findViewById(R.id.switch_notification_go_home)).isSwitchOpen());
        } finally {
            // Both the local flag and the server's field are reset in finally.
            AppSettings.getInstance().setNotificationGoHome("u1", false);
            user("u1").remove("homeNotice");
        }

        // Two messages to two peers make two conversations, so an empty list afterwards shows all
        // were cleared.
        for (String peer : new String[]{"ease_u2", "ease_u9"}) {
            EMClient.getInstance().chatManager().saveMessage(EMMessage.createTxtSendMessage("你好", peer));
        }
        click(system, R.id.tv_clear_chat_record);
        click(dialogWithText("是否清空所有聊天记录"), main.getString(R.string.confirm));
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
    }

    @Test
    public void clearingTheCacheShowsTheSizeLeft() {
        Activity main = PersonScreens.settings(PHONE, PASSWORD);
        click(screen(main, SettingFragment.class), R.id.setting_system_setting);
        SystemSettingFragment system = screen(main, SystemSettingFragment.class);
        click(system, R.id.ll_clear_cache);
        // The size text is the failure message; the check needs it to end in B, which any byte
        // unit such as KB or MB does.
        assertTrue(text(system, R.id.tv_cache_size), waitFor(() -> text(system, R.id.tv_cache_size).endsWith("B"), 10000));
    }

    @Test
    public void anAddressTheClientCannotUseIsRefused() {
        // Kept to check it is unchanged and to restore it in finally.
        String address = UrlConstants.baseUrl;
        Activity login = PersonScreens.loginScreen();
        // The logo opens the address screen only while logging is on, so the level is raised here
        // and set back to 0 in finally.
        com.renvafen.utils.LogUtil2.logLevel = android.util.Log.VERBOSE;
        try {
            // Five taps on the logo open the address screen in a new activity, taken with next().
            for (int i = 0; i < 5; i++) {
                login.findViewById(R.id.iv_login_logo).performClick();
                idle();
            }
            ChangeAppIpFragment change = screen(next(login, 5000), ChangeAppIpFragment.class);
            ((EditText) change.getView().findViewById(R.id.et_input_content)).setText("127.0.0.1:99999");
            click(change, R.id.btn_submit);
            // 99999 is above the highest port number, 65535; the screen must refuse the address
            // and leave baseUrl as it was.
            assertEquals("ip地址格式不正确!", PersonScreens.toast());
            assertEquals(address, UrlConstants.baseUrl);
        } finally {
            com.renvafen.utils.LogUtil2.logLevel = 0;
            UrlConstants.baseUrl = address;
            RetrofitClient.resetTTLockApi();
        }
    }

    @Test
    public void serverAddressFromTheLoginLogoReachesRetrofit() {
        String address = UrlConstants.baseUrl;
        Activity login = PersonScreens.loginScreen();
        // The screen is a debug one: the logo opens it only while logging is on.
        com.renvafen.utils.LogUtil2.logLevel = android.util.Log.VERBOSE;
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.iv_login_logo).performClick();
            idle();
        }
        Activity main = next(login, 5000);
        ChangeAppIpFragment change = screen(main, ChangeAppIpFragment.class);
        assertTrue(text(change, R.id.tv_app_ip).contains(address));
        // An empty field is refused before the try, so nothing needs restoring yet.
        click(change, R.id.btn_submit);
        assertEquals("请输入物业项目ip地址!", PersonScreens.toast());
        try {
            ((EditText) change.getView().findViewById(R.id.et_input_content)).setText("127.0.0.1:18999");
            click(change, R.id.btn_submit);
            assertEquals("http://127.0.0.1:18999/", UrlConstants.baseUrl);
            assertEquals("kept for the next start", "http://127.0.0.1:18999/",
                    com.dalbenix.smartkeyphone.util.ModulePreference.getInstance().getBaseUrl());
            // Saving the address finishes the activity.
            assertTrue(main.isFinishing());
            try {
                // A call through the cloud API must now fail to connect: only a ConnectException
                // cause passes, and a reply fails the test.
                RetrofitClient.getCloudApi().getGuideVideo("1").blockingFirst();
                throw new AssertionError("the request still went to the old address");
            } catch (RuntimeException e) {
                assertTrue(String.valueOf(e), e.getCause() instanceof java.net.ConnectException);
            }
        } finally {
            com.renvafen.utils.LogUtil2.logLevel = 0;
            UrlConstants.baseUrl = address;
            RetrofitClient.resetTTLockApi();
        }
    }

    @Test
    public void videoHelpListsTheGuideVideosAndPlaysOne() {
        Activity main = PersonScreens.settings(PHONE, PASSWORD);
        click(screen(main, SettingFragment.class), R.id.setting_help);
        WebViewFragment page = screen(main, WebViewFragment.class);
        // The web view is taken as the first child of rl_web_view.
        WebView web = (WebView) ((ViewGroup) page.getView().findViewById(R.id.rl_web_view)).getChildAt(0);
        // the web view's part: the help page it was given ends loading
        assertTrue(waitFor(() -> UrlConstants.helpUrl.equals(shadowOf(web).getLastLoadedUrl()), 10000));
        // Robolectric's WebView runs no page, so onPageFinished is called by hand through the
        // shadow's client.
        shadowOf(web).getWebViewClient().onPageFinished(web, UrlConstants.helpUrl);
        // then the title bar's video-help image, the second from the right, once shown
        View videoHelp = ((ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.title_bar)).getChildAt(3)).getChildAt(0);
        // The image must be visible and laid out with a width before the tap.
        assertTrue(waitFor(() -> videoHelp.isShown() && videoHelp.getWidth() > 0, 10000));
        DeliveryScreens.tap(videoHelp);
        VideoHelpListFragment help = screen(main, VideoHelpListFragment.class);
        assertTrue(shows(help, "如何远程开门"));
        ListView list = (ListView) help.getView().findViewById(R.id.lv_help_video);
        // Tapping the row starts the player activity, whose extras carry the row's video URL and
        // title.
        PersonScreens.tapRow(list, "如何申请钥匙");
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(UrlConstants.baseUrl + "static/guide2.mp4", play.getStringExtra("VideoUrl"));
        assertEquals("如何申请钥匙", play.getStringExtra("VideoTitle"));
    }

    /** What the key screen would receive. */
    public static class KeyScreenEvents {
        /**
         * Each String the bus delivered, in the order received.
         */
        final java.util.List<String> posted = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onAction(String action) {
            posted.add(action);
        }
    }

    /** Draws the gesture through the points (0..8, row by row) on the screen's gesture board. */
    private static void draw(View screen, int... points) {
        View board = ((FrameLayout) screen.findViewById(R.id.gesture_container)).getChildAt(0);
        // The board is a 3×3 grid of square cells centred in the view: a 300×400 board gives cells
        // of 100, left 0 and top 50.
        float cell = Math.min(board.getWidth(), board.getHeight()) / 3f;
        assertTrue("the board has no size", cell > 0);
        float left = (board.getWidth() - cell * 3) / 2;
        float top = (board.getHeight() - cell * 3) / 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Point p is column p % 3 and row p / 3, hit at the cell centre: point 5 on that board
            // is x 250, y 200.
            float x = left + cell * (points[i] % 3 + 0.5f);
            float y = top + cell * (points[i] / 3 + 0.5f);
            // Each event is one millisecond after the last, DOWN at the first point and MOVE at
            // the rest.
            board.dispatchTouchEvent(MotionEvent.obtain(time, time + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP at (0,0) ends the gesture; idle() then lets the screen react before the caller checks
        // toasts or screens.
        board.dispatchTouchEvent(MotionEvent.obtain(time, time + points.length, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }
}
