package com.dalbenix.smartkeyphone.ui.hikvision;

import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.click;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.login;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.open;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.server;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.serverHas;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.top;
import static com.dalbenix.smartkeyphone.ui.monitor.MonitorScreens.withText;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.util.MonitorPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EZVIZ jobs (J13, J14, J16, J18) from the app's start against the back-end and EZVIZ stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class EZMonitorJobsTest {

    @BeforeClass
    public static void startServer() {
        server();
    }

    private static EZMonitorHomeFragment home(FragmentActivity main) {
        EZMonitorHomeFragment home = open(main, new EZMonitorHomeFragment());
        assertTrue(waitFor(() -> withText(home.getView(), "默认分组") != null, 10000));
        return home;
    }

    @Test
    public void j13CamerasByGroupOpenThePlayerAndTheTokenIsKept() {
        FragmentActivity main = login("13800000001");
        EZMonitorHomeFragment home = home(main);
        assertTrue(waitFor(() -> withText(home.getView(), "大门录像机 通道1") != null, 10000));
        // the community's EZVIZ token is fetched and kept for the device calls
        assertTrue(waitFor(() -> String.valueOf(MonitorPrefs.getInstance().getToken()).startsWith("ez-c1-"), 10000));
        click(withText(home.getView(), "大门录像机 通道1"));
        top(main, EZMonitorPlayFragment.class);
    }

    @Test
    public void j16AddADeviceByItsSerialAndPutItInAGroup() {
        FragmentActivity main = login("13800000001");
        EZMonitorHomeFragment home = home(main);
        assertTrue(waitFor(() -> String.valueOf(MonitorPrefs.getInstance().getToken()).startsWith("ez-"), 10000));
        home.onAddClick(null);
        EZManualAddFragment add = top(main, EZManualAddFragment.class);
        ((EditText) add.getView().findViewById(R.id.et_device_serial_number)).setText("D98765432");
        ((EditText) add.getView().findViewById(R.id.et_device_verification_code)).setText("ABCDEF");
        click(add.getView().findViewById(R.id.btn_monitor_submit));

        EZDeviceRenameFragment name = top(main, EZDeviceRenameFragment.class);
        ((EditText) name.getView().findViewById(R.id.et_device_name)).setText("车库录像机");
        name.onSaveClick(null);
        EZGroupSelectFragment groups = top(main, EZGroupSelectFragment.class);
        assertTrue(serverHas("dvrs", d -> "D98765432".equals(d.get("deviceNum").getAsString()) && !d.has("groupId")));
        groups.onSubmitClick(null);
        assertTrue(serverHas("dvrs", d -> "D98765432".equals(d.get("deviceNum").getAsString()) && d.has("groupId")));
        assertTrue(waitFor(() -> withText(top(main, EZMonitorHomeFragment.class).getView(), "车库录像机 通道1") != null, 10000));
    }

    @Test
    public void j18CreateAGroupAndRefuseItsNameTwice() {
        FragmentActivity main = login("13800000001");
        home(main).onManageGroupClick(null);
        EZManageGroupFragment manage = top(main, EZManageGroupFragment.class);
        for (int attempt = 0; attempt < 2; attempt++) {
            manage.onAddGroupClick(null);
            EZGroupAddFragment add = top(main, EZGroupAddFragment.class);
            ((EditText) add.getView().findViewById(R.id.et_group_name)).setText("后门");
            click(add.getView().findViewById(R.id.btn_monitor_submit));
            top(main, EZManageGroupFragment.class);
        }
        assertTrue(serverHas("videoGroups", g -> "后门".equals(g.get("name").getAsString())));
        waitFor(() -> false, 1000);
        int named = 0;
        synchronized (server()) {
            for (com.google.gson.JsonElement g : server().list("videoGroups")) {
                named += "后门".equals(g.getAsJsonObject().get("name").getAsString()) ? 1 : 0;
            }
        }
        assertEquals(1, named);
    }
}
