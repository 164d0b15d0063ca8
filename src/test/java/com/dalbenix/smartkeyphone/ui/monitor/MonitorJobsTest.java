package com.dalbenix.smartkeyphone.ui.monitor;

import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.click;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.login;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.open;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.row;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.server;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.top;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.hyphenate.easeui.widget.EaseSwitchButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Lechange jobs (J19–J23) from the app's start against the back-end and Lechange stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {

    /** Channel 0 of the stand-in's default device, named by the community's device list. */
    private static final String CHANNEL = "阳光花园-DH-IPC-C22-0";

    @BeforeClass
    public static void startServer() {
        server();
    }

    private static View channelRow(MonitorHomeFragment home) {
        return row((RecyclerView) home.getView().findViewById(R.id.rv_monitor_device), CHANNEL);
    }

    @Test
    public void j19ChannelsOfTheCommunityOpenLiveViewRecordsAndAlarms() {
        FragmentActivity main = login("13800000001");
        MonitorHomeFragment home = open(main, new MonitorHomeFragment());
        click(channelRow(home).findViewById(R.id.iv_live_video));
        top(main, MonitorLiveFragment.class).pop();

        click(channelRow(top(main, MonitorHomeFragment.class)).findViewById(R.id.iv_local_video));
        MonitorRecordFragment records = top(main, MonitorRecordFragment.class);
        RecyclerView list = (RecyclerView) records.getView().findViewById(R.id.rv_monitor_record);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                || records.getView().findViewById(R.id.fl_loading_data).getVisibility() == View.VISIBLE, 10000));
        records.pop();

        click(channelRow(top(main, MonitorHomeFragment.class)).findViewById(R.id.iv_alarm_message));
        top(main, AlarmMessageFragment.class).pop();
    }

    @Test
    public void j23MotionDetectionPlanIsSwitchedOffAndOnAgain() {
        FragmentActivity main = login("13800000001");
        MonitorHomeFragment home = open(main, new MonitorHomeFragment());
        click(channelRow(home).findViewById(R.id.iv_device_setting));
        DeviceManageFragment settings = top(main, DeviceManageFragment.class);
        EaseSwitchButton plan = (EaseSwitchButton) settings.getView().findViewById(R.id.esb_inspection_plan);
        assertTrue(plan.isSwitchOpen());
        click(settings.getView().findViewById(R.id.rl_inspection_plan));
        assertTrue(waitFor(() -> !plan.isSwitchOpen(), 10000));
        click(settings.getView().findViewById(R.id.rl_inspection_plan));
        assertTrue(waitFor(plan::isSwitchOpen, 10000));
    }
}
