// Stand-in for the TTLock bluetooth SDK's com.ttlock.bl.sdk.util.LogUtil.
package com.ttlock.bl.sdk.util;

import android.util.Log;

public class LogUtil {
    public static void d(String msg, boolean show) {
        if (show) Log.d("TTLock", msg);
    }
}
