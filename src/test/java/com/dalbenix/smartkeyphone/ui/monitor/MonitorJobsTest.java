package com.dalbenix.smartkeyphone.ui.monitor;

import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.click;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.fullScreenAndBack;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.login;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.open;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.row;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.rowAt;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.server;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.tapInDialog;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.top;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.withText;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.util.LeChangePrefs;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.AppTitleBar;

import java.io.File;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Lechange jobs from the app's start against the back-end and Lechange stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {

    /** Channel 0 of the stand-in's default device, named by the community's device list. */
    private static final String CHANNEL = "阳光花园-DH-IPC-C22-0";

    @BeforeClass
    public static void startServer() {
        // Called only for its side effect of starting the servers before any test logs in; its
        // return value is dropped.
        server();
    }

    private static View channelRow(MonitorHomeFragment home) {
        // row waits up to 10 s for the channel's text, then climbs parents to the RecyclerView's
        // direct child, so findViewById on the result reaches this channel's icons and not another
        // row's.
        return row((RecyclerView) home.getView().findViewById(R.id.rv_monitor_device), CHANNEL);
    }

    @Test
    public void channelsOfTheCommunityOpenLiveViewRecordsAndAlarms() {
        // Visits live view, records and alarms in turn; after each pop the home is fetched again
        // with top, since the earlier reference is not resumed while another screen covers it.
        FragmentActivity main = login("13800000001");
        MonitorHomeFragment home = open(main, new MonitorHomeFragment());
        click(channelRow(home).findViewById(R.id.iv_live_video));
        top(main, MonitorLiveFragment.class).pop();

        click(channelRow(top(main, MonitorHomeFragment.class)).findViewById(R.id.iv_local_video));
        MonitorRecordFragment records = top(main, MonitorRecordFragment.class);
        RecyclerView list = (RecyclerView) records.getView().findViewById(R.id.rv_monitor_record);
        // Passes as soon as either rows have arrived or the loading overlay is visible, so it
        // checks that the record screen answered, not that records exist.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                || records.getView().findViewById(R.id.fl_loading_data).getVisibility() == View.VISIBLE, 10000));
        records.pop();

        click(channelRow(top(main, MonitorHomeFragment.class)).findViewById(R.id.iv_alarm_message));
        top(main, AlarmMessageFragment.class).pop();
    }

    @Test
    public void motionDetectionPlanIsSwitchedOffAndOnAgain() {
        FragmentActivity main = login("13800000001");
        MonitorHomeFragment home = open(main, new MonitorHomeFragment());
        click(channelRow(home).findViewById(R.id.iv_device_setting));
        DeviceManageFragment settings = top(main, DeviceManageFragment.class);
        EaseSwitchButton plan = (EaseSwitchButton) settings.getView().findViewById(R.id.esb_inspection_plan);
        // The switch starts on, so the seed must keep the plan enabled; the test turns it off and
        // back on, leaving it on for later tests.
        assertTrue(plan.isSwitchOpen());
        click(settings.getView().findViewById(R.id.rl_inspection_plan));
        // The switch flips only after the row's tap has gone through, hence polling instead of
        // checking right after the click.
        assertTrue(waitFor(() -> !plan.isSwitchOpen(), 10000));
        click(settings.getView().findViewById(R.id.rl_inspection_plan));
        assertTrue(waitFor(plan::isSwitchOpen, 10000));
    }

    private static String text(View root, int id) {
        // Throws ClassCastException when the id names a view that is not a TextView, and
        // NullPointerException when the id is absent under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void liveViewWithTalkBackSnapshotAndRecording() {
        FragmentActivity main = login("13800000001");
        click(channelRow(open(main, new MonitorHomeFragment())).findViewById(R.id.iv_live_video));
        View root = top(main, MonitorLiveFragment.class).getView();
        // Waits for the loading view to disappear before pressing any control.
        assertTrue(waitFor(() -> root.findViewById(R.id.loading_view).getVisibility() == View.GONE, 10000));
        View sound = root.findViewById(R.id.btn_live_video_sound);
        View talk = root.findViewById(R.id.btn_live_video_talk);
        click(talk);
        // while talking the speaker is muted and locked
        assertTrue(talk.isSelected());
        assertTrue(sound.isSelected());
        assertFalse(sound.isClickable());
        click(talk);
        assertFalse(talk.isSelected());
        assertFalse(sound.isSelected());
        assertTrue(sound.isClickable());

        click(root.findViewById(R.id.btn_live_video_screenshot));
        assertTrue(toastSays("截图成功!"));
        // The snapshot lands in the public Pictures directory under the channel's name;
        // File.length() is 0 for a missing file, so this proves the file was written.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), CHANNEL + ".jpg").length() > 0);
        View record = root.findViewById(R.id.btn_live_video_record);
        click(record);
        assertTrue(record.isSelected());
        // The second tap stops recording; only then does the saved toast appear.
        click(record);
        assertTrue(toastSays("录制成功，视频已保存到内置存储!"));

        View quality = root.findViewById(R.id.btn_live_video_quality);
        click(quality);
        assertTrue(quality.isSelected());
        // After the quality switch the loading view has to clear again before the test ends.
        assertTrue(waitFor(() -> root.findViewById(R.id.loading_view).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void fullScreenIsLandscapeWithoutChromeAndBackOrTheControlReturns() {
        FragmentActivity main = login("13800000001");
        click(channelRow(open(main, new MonitorHomeFragment())).findViewById(R.id.iv_live_video));
        View root = top(main, MonitorLiveFragment.class).getView();
        assertTrue(waitFor(() -> root.findViewById(R.id.loading_view).getVisibility() == View.GONE, 10000));
        View full = root.findViewById(R.id.btn_live_video_full_screen);
        View video = root.findViewById(R.id.rl_video_window);
        // The expected portrait height is 400 design units scaled by ScreenAdapter; the helper
        // compares it with the video window's layout height after each way of leaving full screen.
        fullScreenAndBack(main, root, full, video, ScreenAdapter.scaleHeight(400));
        // in portrait the back key leaves the live view
        main.onBackPressed();
        top(main, MonitorHomeFragment.class);
    }

    @Test
    public void cloudAndLocalRecordsOfADayPlayBack() {
        FragmentActivity main = login("13800000001");
        // the camera's clip of an hour ago is on its card and in the cloud
        Date day = new Date(System.currentTimeMillis() - 3600_000L);
        open(main, new MonitorHomeFragment());
        // Type 1 picks the cloud icon and title, type 0 the local ones; both loops run the same
        // playback checks.
        for (int type : new int[]{1, 0}) {
            click(channelRow(top(main, MonitorHomeFragment.class)).findViewById(type == 1 ? R.id.iv_cloud_video : R.id.iv_local_video));
            MonitorRecordFragment records = top(main, MonitorRecordFragment.class);
            assertEquals(type == 1 ? "云端录像" : "本地录像",
                    ((AppTitleBar) records.getView().findViewById(R.id.title_bar)).getTitleView().getText().toString());
            records.onDateSelected(day); // what the title bar's date picker hands over
            click(rowAt((RecyclerView) records.getView().findViewById(R.id.rv_monitor_record), 0));
            MonitorBackFragment back = top(main, MonitorBackFragment.class);
            View root = back.getView();
            View play = root.findViewById(R.id.btn_video_play);
            // Playback starts without a tap, and the play button's selected state tracks it, so
            // two taps must toggle it off and on.
            assertTrue(waitFor(play::isSelected, 10000));
            click(play);
            assertFalse(play.isSelected());
            click(play);
            assertTrue(play.isSelected());

            // dragging the progress bar to its middle moves playback there
            String begin = text(root, R.id.tv_video_start_time);
            SeekBar bar = (SeekBar) root.findViewById(R.id.sb_video_back);
            long now = SystemClock.uptimeMillis();
            float x = bar.getWidth() / 2f;
            // A down and an up event 50 ms apart at the bar's horizontal midpoint make a tap that
            // moves the SeekBar to about half its range.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
            assertTrue(bar.getProgress() > 0);
            // The start-time label changing from its value before the tap shows that the player
            // followed the seek.
            assertTrue(waitFor(() -> !begin.equals(text(root, R.id.tv_video_start_time)), 10000));
            // Both screens are popped so the next loop starts again from the home list.
            back.pop();
            records.pop();
        }
    }

    @Test
    public void alarmMessagesOfADayAndDeleteOne() {
        FragmentActivity main = login("13800000001");
        click(channelRow(open(main, new MonitorHomeFragment())).findViewById(R.id.iv_alarm_message));
        AlarmMessageFragment alarms = top(main, AlarmMessageFragment.class);
        // the camera raised an alarm four hours ago
        Date day = new Date(System.currentTimeMillis() - 4 * 3600_000L);
        // Loads the alarms of the day four hours ago directly, as the picker would; rowAt then
        // waits until at least one row is bound.
        alarms.loadAlarmsForDate(day); // what the title bar's date picker hands over
        RecyclerView list = (RecyclerView) alarms.getView().findViewById(R.id.rv_alarm_message);
        View first = rowAt(list, 0);
        // The count and the row's time are taken before deleting, so the drop by exactly one and
        // the row's absence can be checked afterwards.
        int before = list.getAdapter().getItemCount();
        String time = text(first, R.id.tv_alarm_message_time);
        click(first.findViewById(R.id.iv_alarm_message_delete));
        tapInDialog("确定");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == before - 1, 10000));
        // the cloud has dropped it too
        alarms.loadAlarmsForDate(day);
        waitFor(() -> false, 1000);
        assertEquals(before - 1, list.getAdapter().getItemCount());
        // Relies on the deleted alarm's time text being unique among the day's alarms.
        assertNull(withText(list, time));
    }

    @Test
    public void liveViewWithoutALechangeTokenSaysItCannotOpen() {
        FragmentActivity main = login("13800000001");
        MonitorHomeFragment home = open(main, new MonitorHomeFragment());
        View live = channelRow(home).findViewById(R.id.iv_live_video);
        // The real token is saved and then replaced by an empty one; the finally block restores it
        // even when an assertion fails, since the stored value outlives this test.
        String token = LeChangePrefs.getInstance().getString("LeChange_token");
        LeChangePrefs.getInstance().putString("LeChange_token", "");
        try {
            click(live);
            View root = top(main, MonitorLiveFragment.class).getView();
            assertTrue(toastSays("画面打开失败,请检查网络或秘钥后重试!"));
            // After the failure toast, the loading view must already be hidden and not spinning.
            assertEquals(View.GONE, root.findViewById(R.id.loading_view).getVisibility());
        } finally {
            LeChangePrefs.getInstance().putString("LeChange_token", token);
        }
    }

    @Test
    public void aDayWithoutRecordsShowsTheEmptyState() {
        FragmentActivity main = login("13800000001");
        click(channelRow(open(main, new MonitorHomeFragment())).findViewById(R.id.iv_local_video));
        MonitorRecordFragment records = top(main, MonitorRecordFragment.class);
        RecyclerView list = (RecyclerView) records.getView().findViewById(R.id.rv_monitor_record);
        records.onDateSelected(new Date(System.currentTimeMillis() - 3600_000L));
        // rowAt first waits for the hour-ago day's records, so the empty state seen next comes
        // from the second date and not from a list that has not loaded yet.
        rowAt(list, 0);
        records.onDateSelected(new Date(System.currentTimeMillis() - 10 * 24 * 3600_000L));
        assertTrue(waitFor(() -> withText(records.getView(), "暂无记录哦!") != null, 10000));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aDayWithoutRecordsOrAlarmsStillOffersTheDatePicker() {
        FragmentActivity main = login("13800000001");
        Date empty = new Date(System.currentTimeMillis() - 10 * 24 * 3600_000L);
        click(channelRow(open(main, new MonitorHomeFragment())).findViewById(R.id.iv_local_video));
        MonitorRecordFragment records = top(main, MonitorRecordFragment.class);
        // Fixed wait so today's load finishes before the empty day is requested and cannot
        // overwrite its result.
        waitFor(() -> false, 1000); // today's records have come
        records.onDateSelected(empty);
        assertTrue(waitFor(() -> withText(records.getView(), "暂无记录哦!") != null, 10000));
        // Even with no rows the date button is still shown and its dialog opens and confirms.
        click(withText(records.getView(), "选择日期"));
        tapInDialog(main.getString(R.string.dialog_confirm));
        records.pop();

        click(channelRow(top(main, MonitorHomeFragment.class)).findViewById(R.id.iv_alarm_message));
        AlarmMessageFragment alarms = top(main, AlarmMessageFragment.class);
        waitFor(() -> false, 1000);
        alarms.loadAlarmsForDate(empty);
        assertTrue(waitFor(() -> withText(alarms.getView(), "暂无报警信息哦!") != null, 10000));
        click(withText(alarms.getView(), "选择日期"));
        tapInDialog(main.getString(R.string.dialog_confirm));
    }
}
