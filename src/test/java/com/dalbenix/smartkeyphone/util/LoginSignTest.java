/*
 * Checks under Robolectric, so the app's resources load, that CommonUtils.buildLoginSign is the
 * MD5 of the login key followed by the parameter string wrapped in braces.
 */
package com.dalbenix.smartkeyphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.baideshi.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginSignTest {

    @Test
    public void loginSignIsTheDigestOfTheKeyAndTheBracedUrl() {
        Context context = RuntimeEnvironment.getApplication();
        String key = System.getProperty("ydj.ease.login.key", System.getenv().getOrDefault("YDJ_EASE_LOGIN_KEY", "local-ease-key"));

        String sign = CommonUtils.buildLoginSign(context, "phone=13800000000");

        assertEquals(Md5Util2.md5(key + "{phone=13800000000}"), sign);
        // One changed digit in the parameters must change the signature.
        assertNotEquals(sign, CommonUtils.buildLoginSign(context, "phone=13800000001"));
        assertEquals("智慧社区", context.getString(R.string.app_name));
    }
}
