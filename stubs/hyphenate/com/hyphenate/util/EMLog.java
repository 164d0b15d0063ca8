// Stand-in for the Hyphenate IM SDK (com.hyphenate.util.EMLog).
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
