// Stand-in for the EZVIZ SDK's log helper (com.ezviz.stream.LogUtil).
package com.ezviz.stream;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
