// Stand-in for the EZVIZ SDK's log helper (here com.oblatix.stream.LogUtil).
package com.oblatix.stream;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
