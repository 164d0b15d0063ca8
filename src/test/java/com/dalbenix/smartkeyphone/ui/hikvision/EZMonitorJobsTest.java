/*
 * Tests the EZVIZ monitoring screens end to end under Robolectric. Each test logs in as the same
 * phone number, opens the monitor home fragment and moves from screen to screen with clicks, taps
 * and dispatched touches. It then checks the result in three places: view state and toasts, the
 * kept preferences (token, search history), and the back-end's "dvrs" and "videoGroups" lists.
 * After each step that should change screens, top(...) asserts the class of the fragment now on
 * top, so a wrong turn fails at that step. Waits poll with a timeout, and the tests read the
 * server's lists while holding a lock on the object server() returns.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.click;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.fullScreenAndBack;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.login;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.open;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.row;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.rowAt;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.server;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.serverHas;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.tapInDialog;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.top;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.withText;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.monitor.MonitorHomeFragment;
import com.dalbenix.smartkeyphone.ui.monitor.MonitorLiveFragment;
import com.dalbenix.smartkeyphone.util.MonitorPrefs;
import com.dalbenix.smartkeyphone.widget.EZTimeBar.EZTimeBarView;
import com.dalbenix.smartkeyphone.widget.EZTimeBar.RecordTimeClip;
import com.google.gson.JsonObject;
import com.renvafen.utils.ScreenAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The EZVIZ jobs from the app's start against the back-end and EZVIZ stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text has its real width, as the title bar's layout needs
public class EZMonitorJobsTest {

    /**
     * Runs once, before any test. The back-end is then up before the first login, and the same
     * server keeps its data across the tests, which is why later tests allow for groups that other
     * tests left behind.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    /** The title bar's right-hand views: its second image (search, add group, ok), its image (add), its text (分组). */
    private static final int SEARCH = 0, ADD_GROUP = 0, OK = 0, ADD = 1, GROUPS = 2;

    /** Taps the right-hand view of the screen's title bar, which the user sees. */
    private static void tapTitle(Fragment screen, int which) {
        // Child 3 of the title bar holds the right-hand views, and which picks one of them.
        // SEARCH, ADD_GROUP and OK all map to index 0 because each screen shows a different view
        // in that slot.
        View view = ((ViewGroup) ((ViewGroup) screen.getView().findViewById(R.id.title_bar)).getChildAt(3)).getChildAt(which);
        // Refuses to click a view the user could not see, so a layout that hides the button fails
        // here rather than clicking it anyway.
        assertTrue(view.isShown());
        click(view);
    }

    private static EZMonitorHomeFragment home(FragmentActivity main) {
        // The default-group label appearing in the view is taken as the sign that the group data
        // has loaded, so callers can read camera rows straight away.
        EZMonitorHomeFragment home = open(main, new EZMonitorHomeFragment());
        assertTrue(waitFor(() -> withText(home.getView(), "默认分组") != null, 10000));
        return home;
    }

    @Test
    public void camerasByGroupOpenThePlayerAndTheTokenIsKept() {
        // Every test logs in with the same number, so they all share one user's devices and groups
        // on the server.
        FragmentActivity main = login("13800000001");
        EZMonitorHomeFragment home = home(main);
        assertTrue(waitFor(() -> withText(home.getView(), "大门录像机 通道1") != null, 10000));
        // the community's EZVIZ token is fetched and kept for the device calls
        assertTrue(waitFor(() -> String.valueOf(MonitorPrefs.getInstance().getToken()).startsWith("ez-c1-"), 10000));
        // Clicking a camera row must lead to the player; top asserts that the player fragment
        // becomes the top screen.
        click(withText(home.getView(), "大门录像机 通道1"));
        top(main, EZMonitorPlayFragment.class);
    }

    @Test
    public void addADeviceByItsSerialAndPutItInAGroup() {
        FragmentActivity main = login("13800000001");
        EZMonitorHomeFragment home = home(main);
        // The device calls use the kept token, so the add flow starts only once a token with the
        // "ez-" prefix is stored.
        assertTrue(waitFor(() -> String.valueOf(MonitorPrefs.getInstance().getToken()).startsWith("ez-"), 10000));
        tapTitle(home, ADD);
        EZManualAddFragment add = top(main, EZManualAddFragment.class);
        ((EditText) add.getView().findViewById(R.id.et_device_serial_number)).setText("D98765432");
        ((EditText) add.getView().findViewById(R.id.et_device_verification_code)).setText("ABCDEF");
        // Submitting the serial and verification code must lead on to the rename page; top fails
        // otherwise.
        click(add.getView().findViewById(R.id.btn_monitor_submit));

        EZDeviceRenameFragment name = top(main, EZDeviceRenameFragment.class);
        ((EditText) name.getView().findViewById(R.id.et_device_name)).setText("车库录像机");
        // Confirming the name leads to group selection rather than straight back home.
        tapTitle(name, OK);
        EZGroupSelectFragment groups = top(main, EZGroupSelectFragment.class);
        // At this point the server already lists the device with no groupId, so the device is
        // saved before any group is chosen.
        assertTrue(serverHas("dvrs", d -> "D98765432".equals(d.get("deviceNum").getAsString()) && !d.has("groupId")));
        // a group made here (新建分组) is listed and picked
        click(groups.getView().findViewById(R.id.ll_create_group));
        EZGroupAddFragment group = top(main, EZGroupAddFragment.class);
        ((EditText) group.getView().findViewById(R.id.et_group_name)).setText("车库分组");
        click(group.getView().findViewById(R.id.btn_monitor_submit));
        // After the new group is submitted, the top select screen is fetched again and its list
        // must show the new group; row scrolls to that row and the row is clicked to pick it.
        click(row(top(main, EZGroupSelectFragment.class).getView().findViewById(R.id.rv_monitor_group), "车库分组"));
        tapTitle(groups, OK);
        // The device's groupId must equal the id of the group the server stores under that name,
        // which ties the device to the group made in this flow.
        assertTrue(serverHas("dvrs", d -> "D98765432".equals(d.get("deviceNum").getAsString()) && d.has("groupId")
                && d.get("groupId").getAsString().equals(server().find("videoGroups", "name", "车库分组").get("id").getAsString())));
        // the group's own tab shows the device: other tests' groups can stand between it and the first tab
        View tabs = top(main, EZMonitorHomeFragment.class).getView().findViewById(R.id.tab_monitor);
        assertTrue(waitFor(() -> withText(tabs, "车库分组") != null, 10000));
        ((View) withText(tabs, "车库分组").getParent()).performClick();
        // The home screen is read again through top, because picking the tab switches what it
        // lists.
        assertTrue(waitFor(() -> withText(top(main, EZMonitorHomeFragment.class).getView(), "车库录像机 通道1") != null, 10000));
    }

    @Test
    public void createAGroupAndRefuseItsNameTwice() {
        FragmentActivity main = login("13800000001");
        tapTitle(home(main), GROUPS);
        EZManageGroupFragment manage = top(main, EZManageGroupFragment.class);
        // The same group name is submitted twice, and each attempt must end back on the manage
        // screen.
        for (int attempt = 0; attempt < 2; attempt++) {
            tapTitle(manage, ADD_GROUP);
            EZGroupAddFragment add = top(main, EZGroupAddFragment.class);
            ((EditText) add.getView().findViewById(R.id.et_group_name)).setText("后门");
            click(add.getView().findViewById(R.id.btn_monitor_submit));
            top(main, EZManageGroupFragment.class);
        }
        // Waits until at least one group with the name exists on the server.
        assertTrue(serverHas("videoGroups", g -> "后门".equals(g.get("name").getAsString())));
        // A condition that never holds, so this waits out the full second: a late second creation
        // would land before the groups are counted.
        waitFor(() -> false, 1000);
        int named = 0;
        // Locks the same object as the other reads of the server lists, so the count is not taken
        // while the list is changing.
        synchronized (server()) {
            for (com.google.gson.JsonElement g : server().list("videoGroups")) {
                named += "后门".equals(g.getAsJsonObject().get("name").getAsString()) ? 1 : 0;
            }
        }
        // Exactly one group with that name: the second submission made no second group.
        assertEquals(1, named);
    }

    /** Opens camera name's live view from the home's camera list; live view has started. */
    private static EZMonitorPlayFragment play(FragmentActivity main, String name) {
        EZMonitorHomeFragment home = home(main);
        assertTrue(waitFor(() -> withText(home.getView(), name) != null, 10000));
        click(withText(home.getView(), name));
        EZMonitorPlayFragment play = top(main, EZMonitorPlayFragment.class);
        // The selected play button is the mark that live view is running; the later tests rely on
        // it for both live view and playback.
        assertTrue(waitFor(() -> play.getView().findViewById(R.id.btn_video_control_play).isSelected(), 10000));
        return play;
    }

    /** Stops live view (the camera keeps it as a clip) and shows today's clips on the time bar again. */
    private static EZTimeBarView clipsOfToday(EZMonitorPlayFragment play) {
        View root = play.getView();
        // Lets live view run for a second before stopping, so the session has some length to be
        // kept as a clip.
        waitFor(() -> false, 1000);
        // Clicking the selected play button stops the stream; the next line waits for it to
        // deselect.
        click(root.findViewById(R.id.btn_video_control_play));
        assertTrue(waitFor(() -> !root.findViewById(R.id.btn_video_control_play).isSelected(), 10000));
        // Stepping to the previous day and then to the next brings the bar back to today and
        // reloads that day's clips, which now include the stopped session.
        click(root.findViewById(R.id.iv_monitor_record_pre));
        click(root.findViewById(R.id.iv_monitor_record_next));
        EZTimeBarView bar = (EZTimeBarView) root.findViewById(R.id.ez_time_bar);
        // The bar must be visible and hold at least one clip, so callers can index into the list.
        assertTrue(waitFor(() -> bar.getVisibility() == View.VISIBLE && !bar.getRecordDataExistTimeClipsList().isEmpty(), 10000));
        return bar;
    }

    /** Puts a finger on the bar where it shows time and lifts it. */
    private static void touch(EZTimeBarView bar, long time) {
        // Maps time linearly onto the bar's width. For example, a bar 1000 px wide whose range
        // runs from 0 to 86,400,000 ms puts time 43,200,000 at x = 1000 × 43,200,000 / 86,400,000
        // = 500.
        long start = range(bar, "startTime");
        // width times the time offset is computed as a long, then divided as a float, so the
        // product does not overflow int for a range of a day.
        float x = bar.getWidth() * (time - start) / (float) (range(bar, "stopTime") - start);
        long now = SystemClock.uptimeMillis();
        // The down and up events go straight to the bar, not through the window, at y = 1 near its
        // top edge; the up comes 50 ms after the down, like a short tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1, 0));
        waitFor(() -> false, 300);
    }

    /** The bar's range starts at the screen's day start, which keeps the milliseconds of when it opened. */
    private static long range(EZTimeBarView bar, String end) {
        // Reads the bar's private long field by name, so the tap position uses the exact bounds
        // the bar holds, including the milliseconds of when it opened.
        try {
            java.lang.reflect.Field field = EZTimeBarView.class.getDeclaredField(end);
            field.setAccessible(true);
            return field.getLong(bar);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test as an assertion, not as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static long middle(RecordTimeClip clip) {
        // Integer division of the two bounds' sum gives the clip's midpoint, rounded down, for
        // example 1000 and 3001 give 2000.
        return (clip.getStartTime() + clip.getStopTime()) / 2;
    }

    @Test
    public void liveViewActionsThenPlaybackFromTheTimeBar() {
        FragmentActivity main = login("13800000001");
        EZMonitorPlayFragment play = play(main, "大门录像机 通道2");
        View root = play.getView();
        View sound = root.findViewById(R.id.btn_video_control_sound);
        // The sound button toggles: one click selects it, and a second click clears it.
        click(sound);
        assertTrue(sound.isSelected());
        click(sound);
        assertFalse(sound.isSelected());

        click(root.findViewById(R.id.btn_video_control_quality));
        // The quality choices appear in a popup window, read as the latest popup the application
        // shadow has seen.
        View quality = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(quality.findViewById(R.id.tv_video_quality_hd));
        // Picking HD changes the quality button's own label.
        assertEquals("高清", ((TextView) root.findViewById(R.id.btn_video_control_quality)).getText().toString());

        click(root.findViewById(R.id.ll_video_live_screenshot));
        assertTrue(toastSays("截图成功，已保存在手机相册中!"));
        // listFiles returns null when the pictures directory does not exist, hence the null check
        // before the length.
        File[] shots = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.startsWith("YunGuanJia_video_screenshot_"));
        assertTrue(shots != null && shots.length > 0);

        click(root.findViewById(R.id.ll_video_live_record));
        // While recording, the record-state view must be visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_live_record_state).getVisibility());
        // Records for a second before the second click stops recording.
        waitFor(() -> false, 1000);
        click(root.findViewById(R.id.ll_video_live_record));
        assertTrue(toastSays("录制成功，已保存在手机相册中!"));

        EZTimeBarView bar = clipsOfToday(play);
        List<RecordTimeClip> clips = bar.getRecordDataExistTimeClipsList();
        // Touching the middle of the last clip in the list starts playback of that clip.
        touch(bar, middle(clips.get(clips.size() - 1)));
        // Playback counts as started only when the play button is selected and the loading view
        // has gone.
        assertTrue(waitFor(() -> root.findViewById(R.id.btn_video_control_play).isSelected()
                && root.findViewById(R.id.loading_view).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void fullScreenIsLandscapeWithoutChromeAndBackOrTheControlReturns() {
        FragmentActivity main = login("13800000001");
        EZMonitorPlayFragment play = play(main, "大门录像机 通道1");
        View root = play.getView();
        View video = root.findViewById(R.id.sv_ez_video);
        // The last argument is the video height expected in portrait, 468 scaled through
        // ScreenAdapter for this screen.
        fullScreenAndBack(main, root, root.findViewById(R.id.btn_video_control_full_screen), video, ScreenAdapter.scaleHeight(468));
        // in portrait the back key leaves the player
        main.onBackPressed();
        // Back from the player returns to the EZVIZ home.
        top(main, EZMonitorHomeFragment.class);
    }

    @Test
    public void timeBarKeepsTheDaysClipsSoASecondSeekPlaysAgainAndAGapPlaysNothing() {
        FragmentActivity main = login("13800000001");
        EZMonitorPlayFragment play = play(main, "大门录像机 通道2");
        EZTimeBarView bar = clipsOfToday(play);
        View playing = play.getView().findViewById(R.id.btn_video_control_play);
        // The last clip is used both for the first seek and for the point 100 ms after its start.
        RecordTimeClip clip = bar.getRecordDataExistTimeClipsList().get(bar.getRecordDataExistTimeClipsList().size() - 1);
        touch(bar, middle(clip));
        // Seeks get 15 s here, longer than the usual 10 s waits.
        assertTrue(waitFor(playing::isSelected, 15000));
        // the bar still shows the day once playback runs: a second touch plays back again
        assertFalse(bar.getRecordDataExistTimeClipsList().isEmpty());
        // Stops playback first, so the next touch must start playback again rather than find it
        // already running.
        click(playing);
        assertTrue(waitFor(() -> !playing.isSelected(), 15000));
        // 100 ms after the clip's start still falls inside the clip.
        touch(bar, clip.getStartTime() + 100);
        assertTrue(waitFor(playing::isSelected, 15000));
        // a time with no recording stops the stream and starts nothing
        touch(bar, clip.getStartTime() - 3600_000);
        // The stream must stop; the extra second below checks that nothing starts late.
        assertTrue(waitFor(() -> !playing.isSelected(), 15000));
        waitFor(() -> false, 1000);
        assertFalse(playing.isSelected());
    }

    private static EZMonitorSearchFragment search(FragmentActivity main) {
        EZMonitorHomeFragment home = home(main);
        // Waits for a camera row before searching, so the search has loaded devices to match
        // against.
        assertTrue(waitFor(() -> withText(home.getView(), "大门录像机 通道1") != null, 10000));
        tapTitle(home, SEARCH);
        return top(main, EZMonitorSearchFragment.class);
    }

    private static void find(EZMonitorSearchFragment search, String keyword) {
        ((EditText) search.getView().findViewById(R.id.et_search)).setText(keyword);
        // Typing alone does not search; the find button starts the search.
        click(search.getView().findViewById(R.id.tv_find_monitor));
    }

    @Test
    public void searchOpensTheCameraAndKeepsTheKeywordInTheHistory() {
        FragmentActivity main = login("13800000001");
        EZMonitorSearchFragment search = search(main);
        find(search, "通道2");
        RecyclerView results = (RecyclerView) search.getView().findViewById(R.id.rv_find_monitor);
        assertTrue(waitFor(() -> withText(results, "大门录像机 通道2") != null, 10000));
        click(withText(results, "大门录像机 通道2"));
        EZMonitorPlayFragment play = top(main, EZMonitorPlayFragment.class);
        // The player's title bar shows the chosen camera's full name.
        assertEquals("大门录像机 通道2", ((com.renvafen.widget.AppTitleBar) play.getView().findViewById(R.id.title_bar))
                .getTitleView().getText().toString());
        // Pops the player and then the search screen, so the next search(main) opens from home
        // again.
        play.pop();
        top(main, EZMonitorSearchFragment.class).pop();

        // the next search offers the keyword; tapping it searches again
        EZMonitorSearchFragment again = search(main);
        RecyclerView history = (RecyclerView) again.getView().findViewById(R.id.rv_search_history);
        assertTrue(waitFor(() -> withText(history, "通道2") != null, 10000));
        click(withText(history, "通道2"));
        RecyclerView found = (RecyclerView) again.getView().findViewById(R.id.rv_find_monitor);
        assertTrue(waitFor(() -> withText(found, "大门录像机 通道2") != null, 10000));
        // No view on the search screen shows that text, even while history is shown.
        assertNull(withText(again.getView(), "清除历史"));
        click(again.getView().findViewById(R.id.ll_search_history_delete));
        // The delete control removes the kept history entirely, so the preference reads null.
        assertNull(MonitorPrefs.getInstance().getSearchHistory());
    }

    @Test
    public void aSecondSearchShowsOnlyItsOwnMatchesAndNoMatchSaysSo() {
        FragmentActivity main = login("13800000001");
        EZMonitorSearchFragment search = search(main);
        RecyclerView results = (RecyclerView) search.getView().findViewById(R.id.rv_find_monitor);
        find(search, "通道1");
        assertTrue(waitFor(() -> withText(results, "大门录像机 通道1") != null, 10000));
        find(search, "通道2");
        assertTrue(waitFor(() -> withText(results, "大门录像机 通道2") != null, 10000));
        // The second search's results replace the first's, so the earlier match is gone.
        assertNull(withText(results, "大门录像机 通道1"));
        find(search, "后院");
        // A keyword that matches no device gives a toast, not an empty list alone.
        assertTrue(toastSays("找不到该设备!"));
        // Clears the keywords these searches saved.
        MonitorPrefs.getInstance().clearSearchHistory();
    }

    /** Adds recorder serial named name through the add-device pages and waits for its row. */
    private static EZMonitorHomeFragment added(FragmentActivity main, String serial, String name) {
        EZMonitorHomeFragment home = home(main);
        assertTrue(waitFor(() -> String.valueOf(MonitorPrefs.getInstance().getToken()).startsWith("ez-"), 10000));
        tapTitle(home, ADD);
        EZManualAddFragment add = top(main, EZManualAddFragment.class);
        ((EditText) add.getView().findViewById(R.id.et_device_serial_number)).setText(serial);
        ((EditText) add.getView().findViewById(R.id.et_device_verification_code)).setText("ABCDEF");
        // The verification code is the same fixed value for every added device.
        click(add.getView().findViewById(R.id.btn_monitor_submit));
        EZDeviceRenameFragment rename = top(main, EZDeviceRenameFragment.class);
        ((EditText) rename.getView().findViewById(R.id.et_device_name)).setText(name);
        tapTitle(rename, OK);
        // Confirms the group page without picking a group.
        tapTitle(top(main, EZGroupSelectFragment.class), OK);
        EZMonitorHomeFragment back = top(main, EZMonitorHomeFragment.class);
        // The returned home is read after the flow and must list the new device's name.
        assertTrue(waitFor(() -> withText(back.getView(), name) != null, 10000));
        return back;
    }

    private static JsonObject recorder(String serial) {
        // Looks the recorder up by serial under the server lock; null means no such recorder, as
        // the delete test checks.
        synchronized (server()) {
            for (com.google.gson.JsonElement d : server().list("dvrs")) {
                if (serial.equals(d.getAsJsonObject().get("deviceNum").getAsString())) {
                    return d.getAsJsonObject();
                }
            }
            return null;
        }
    }

    /** Hands the info page a picked picture, then the crop screen's output, as the album and crop screens do. */
    private static void pickPicture(FragmentActivity main, EZDeviceInfoFragment info) throws Exception {
        // A 64 × 64 PNG in the cache directory serves as the picked picture and is also copied as
        // the crop output.
        File picture = new File(main.getCacheDir(), "camera.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info.getView().findViewById(R.id.ll_set_device_avatar));
        tapInDialog("从相册选一张");
        // Tapping the album option must start a GET_CONTENT intent for a result; the test then
        // answers it itself.
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // Delivers the album's result straight to the fragment under request code 3, with the
        // picture's file URI as data.
        info.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the crop screen is opened", crop);
        // The crop screen's intent carries the URI the crop is to be written to.
        Uri output = crop.intent.getParcelableExtra("com.kevin.crop.OutputUri");
        // Writes the picture to that output path, as the crop screen would, so the info page finds
        // a file there.
        java.nio.file.Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        // Returns the crop result under request code 69 with the same output URI, which leads to
        // the upload.
        info.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra("com.kevin.crop.OutputUri", output));
    }

    @Test
    public void recorderDetailsRenamePictureVersionAndDelete() throws Exception {
        FragmentActivity main = login("13800000001");
        // Adds a fresh recorder so the renames and the delete do not touch the shared recorder.
        EZMonitorHomeFragment home = added(main, "E17000001", "仓库录像机");
        click(withText(home.getView(), "仓库录像机"));
        EZDeviceSettingFragment setting = top(main, EZDeviceSettingFragment.class);
        click(setting.getView().findViewById(R.id.ll_monitor_device_detail));
        EZDeviceInfoFragment info = top(main, EZDeviceInfoFragment.class);
        TextView version = (TextView) info.getView().findViewById(R.id.tv_monitor_device_version);
        // The firmware version is loaded after the page opens, hence the wait.
        assertTrue(waitFor(() -> "V5.5.0 build 180106".contentEquals(version.getText()), 10000));

        click(info.getView().findViewById(R.id.ll_set_device_name));
        EZDeviceRenameFragment rename = top(main, EZDeviceRenameFragment.class);
        ((EditText) rename.getView().findViewById(R.id.et_device_name)).setText("仓库新录像机");
        tapTitle(rename, OK);
        top(main, EZDeviceInfoFragment.class);
        // The new name reaches the server before the toast is checked.
        assertTrue(serverHas("dvrs", d -> "仓库新录像机".equals(d.get("name").getAsString())));
        assertTrue(toastSays("设备名称更新成功!"));

        pickPicture(main, info);
        // The server's stored picture URL ends in ".jpg" although the picked file was a PNG.
        assertTrue(waitFor(() -> recorder("E17000001").get("imgUrl").getAsString().endsWith(".jpg"), 10000));
        info.pop();

        // a camera of the recorder is renamed from its row
        EZDeviceSettingFragment back = top(main, EZDeviceSettingFragment.class);
        // The setting screen shows the recorder's new name after the info page pops.
        assertEquals("仓库新录像机", ((TextView) back.getView().findViewById(R.id.tv_monitor_device_name)).getText().toString());
        // Row 0 of the camera list is the recorder's first camera, which the server check below
        // reads as video[0].
        click(rowAt((RecyclerView) back.getView().findViewById(R.id.rv_monitor_video), 0));
        EZDeviceInfoFragment camera = top(main, EZDeviceInfoFragment.class);
        click(camera.getView().findViewById(R.id.ll_set_device_name));
        EZDeviceRenameFragment cameraName = top(main, EZDeviceRenameFragment.class);
        ((EditText) cameraName.getView().findViewById(R.id.et_device_name)).setText("仓库门口");
        tapTitle(cameraName, OK);
        assertTrue(waitFor(() -> "仓库门口".equals(recorder("E17000001").getAsJsonArray("video").get(0)
                .getAsJsonObject().get("name").getAsString()), 10000));
        top(main, EZDeviceInfoFragment.class).pop();

        click(top(main, EZDeviceSettingFragment.class).getView().findViewById(R.id.ll_monitor_device_delete));
        // The delete dialog's button text comes from the app's string resources.
        tapInDialog(RuntimeEnvironment.getApplication().getString(R.string.delete));
        assertTrue(toastSays("设备删除成功!"));
        // After deletion the server no longer lists the serial.
        assertNull(recorder("E17000001"));
        top(main, EZMonitorHomeFragment.class);
    }

    @Test
    public void aPhotoTakenThenCancelledCropsNoEarlierPicture() throws Exception {
        FragmentActivity main = login("13800000001");
        EZMonitorHomeFragment home = home(main);
        assertTrue(waitFor(() -> withText(home.getView(), "大门录像机") != null, 10000));
        click(withText(home.getView(), "大门录像机"));
        click(top(main, EZDeviceSettingFragment.class).getView().findViewById(R.id.ll_monitor_device_detail));
        EZDeviceInfoFragment info = top(main, EZDeviceInfoFragment.class);
        // A picture is picked and cropped first, so an earlier crop output exists before the
        // cancelled photo.
        pickPicture(main, info);

        click(info.getView().findViewById(R.id.ll_set_device_avatar));
        tapInDialog("拍一张照片");
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result comes back cancelled under request code 2 with no data.
        info.onActivityResult(2, Activity.RESULT_CANCELED, null);
        // Drains every remaining started-for-result intent; none may carry a crop output URI.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertFalse("no crop screen opens", next.intent.hasExtra("com.kevin.crop.OutputUri"));
        }
    }

    @Test
    public void renameWithAStaleTokenIsRefusedAndSaysWhy() {
        FragmentActivity main = login("13800000001");
        EZMonitorHomeFragment home = home(main);
        assertTrue(waitFor(() -> withText(home.getView(), "大门录像机") != null, 10000));
        assertTrue(waitFor(() -> String.valueOf(MonitorPrefs.getInstance().getToken()).startsWith("ez-"), 10000));
        // Keeps the valid token, so the finally block can put it back.
        String token = MonitorPrefs.getInstance().getToken();
        click(withText(home.getView(), "大门录像机"));
        click(top(main, EZDeviceSettingFragment.class).getView().findViewById(R.id.ll_monitor_device_detail));
        EZDeviceInfoFragment info = top(main, EZDeviceInfoFragment.class);
        // Only the kept token is replaced; the server still knows the old one.
        MonitorPrefs.getInstance().saveToken("ez-stale");
        try {
            click(info.getView().findViewById(R.id.ll_set_device_name));
            EZDeviceRenameFragment rename = top(main, EZDeviceRenameFragment.class);
            ((EditText) rename.getView().findViewById(R.id.et_device_name)).setText("  ");
            tapTitle(rename, OK);
            assertTrue(toastSays("请输入设备名称!"));
            ((EditText) rename.getView().findViewById(R.id.et_device_name)).setText("东门录像机");
            tapTitle(rename, OK);
            // The server's refusal text is shown as the toast.
            assertTrue(toastSays("accessToken无效"));
            // The recorder keeps its old name on the server.
            assertTrue(serverHas("dvrs", d -> "大门录像机".equals(d.get("name").getAsString())));
        } finally {
            // Restores the valid token even if an assertion fails, so later tests are not left
            // with the stale one.
            MonitorPrefs.getInstance().saveToken(token);
        }
    }

    /** Each control shows whole inside the window, so a finger can reach it. */
    private static void onScreen(View root, int... ids) {
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int id : ids) {
            View control = root.findViewById(id);
            String name = root.getResources().getResourceEntryName(id);
            // getGlobalVisibleRect is false for a view that is not shown; the visible size must
            // equal the full size, so a control clipped by the window fails.
            assertTrue(name, control.getGlobalVisibleRect(shown) && control.getHeight() > 0
                    && shown.width() == control.getWidth() && shown.height() == control.getHeight());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyControlOfTheEzvizPlayerAndTheLechangeLiveViewIsOnA640dpScreen() {
        FragmentActivity main = login("13800000001");
        EZMonitorPlayFragment play = play(main, "大门录像机 通道1");
        onScreen(play.getView(), R.id.btn_video_control_play, R.id.btn_video_control_sound, R.id.btn_video_control_multi_screen,
                R.id.btn_video_control_quality, R.id.btn_video_control_full_screen, R.id.ll_video_live_record,
                R.id.ll_video_live_screenshot, R.id.iv_monitor_record_pre, R.id.iv_monitor_record_next);
        // Leaves the EZVIZ player and home before opening the other monitor home.
        play.pop();
        top(main, EZMonitorHomeFragment.class).pop();
        MonitorHomeFragment lechange = open(main, new MonitorHomeFragment());
        // The live view opens from the live-video icon inside the camera's row, not from the row
        // itself.
        click(row((RecyclerView) lechange.getView().findViewById(R.id.rv_monitor_device), "阳光花园-DH-IPC-C22-0").findViewById(R.id.iv_live_video));
        onScreen(top(main, MonitorLiveFragment.class).getView(), R.id.btn_live_video_ptz, R.id.btn_live_video_sound,
                R.id.btn_live_video_quality, R.id.btn_live_video_full_screen, R.id.btn_live_video_talk,
                R.id.btn_live_video_record, R.id.btn_live_video_screenshot);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTitleOfTheMonitorHomeKeepsClearOfTheTitleBarButtons() {
        ViewGroup bar = (ViewGroup) home(login("13800000001")).getView().findViewById(R.id.title_bar);
        // The title is child 2 of the title bar; child 0 is the left-hand view and child 3 holds
        // the right-hand views.
        TextView title = (TextView) bar.getChildAt(2);
        assertEquals("小区监控", title.getText().toString());
        // The title starts at or after the left view's right edge and ends at or before the
        // right-hand group's left edge, so it overlaps neither.
        assertTrue(title.getLeft() >= bar.getChildAt(0).getRight());
        assertTrue(title.getRight() <= bar.getChildAt(3).getLeft());
    }
}
