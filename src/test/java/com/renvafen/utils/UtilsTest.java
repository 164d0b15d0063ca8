package com.renvafen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void passwordRulesGiveOneCodePerFault() {
        assertEquals(1, ListUtil.checkPassword(null));
        assertEquals(1, ListUtil.checkPassword("a1b2c"));
        assertEquals(0, ListUtil.checkPassword("a1b2c3"));
        assertEquals(0, ListUtil.checkPassword("abcdefgh12345678"));
        assertEquals(2, ListUtil.checkPassword("abcdefgh123456789"));
        assertEquals(3, ListUtil.checkPassword("abc 123"));
        assertEquals(3, ListUtil.checkPasswordStrength("密码密码密码"));
    }

    @Test
    public void phoneRules() {
        assertTrue(ListUtil.isPhoneNumber("13812345678"));
        assertFalse(ListUtil.isMobileNumber("12812345678"));
        assertFalse(ListUtil.isPhoneNumber("1381234567"));
        assertFalse(ListUtil.isPhoneValid("138123456789"));
        assertFalse(StringUtil.isPhoneNumber(null));
        assertEquals("138****5678", ListUtil.formatPhone("13812345678"));
        assertEquals("1234", ListUtil.maskPhone("1234"));
        assertNull(ListUtil.formatPhone(null));
    }

    @Test
    public void logLevelZeroSilencesAndOtherLevelsFilter() {
        int saved = LogUtil2.logLevel;
        try {
            ShadowLog.clear();
            LogUtil2.logLevel = 0;
            LogUtil2.e("hidden");
            assertTrue(ShadowLog.getLogs().isEmpty());

            LogUtil2.logLevel = Log.WARN;
            LogUtil2.debug("too low");
            LogUtil2.error("shown");
            assertEquals(1, ShadowLog.getLogs().size());
            assertEquals("shown", ShadowLog.getLogs().get(0).msg);
            assertEquals(Log.ERROR, ShadowLog.getLogs().get(0).type);
        } finally {
            LogUtil2.logLevel = saved;
        }
    }

    @Test
    public void networkFailureShowsTheNetworkToast() {
        ActivityHelper.showNetworkError(app);
        assertEquals(app.getString(com.baideshi.community.R.string.network_unavailable_tip),
                ShadowToast.getTextOfLatestToast());
        ActivityHelper.showError(app, "提交失败");
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callPhoneOpensTheDialerWithTheNumber() {
        ActivityHelper.callPhone(app, "10086");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
    }

    @Test
    public void noActiveNetworkIsReported() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(ConnectivityUtil.isNetworkAvailable(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(ConnectivityUtil.isNetworkConnected(app));
        assertEquals(ConnectivityUtil.NETWORK_NONE, ConnectivityUtil.getNetworkType(app));
    }
}
