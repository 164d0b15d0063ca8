// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context applicationContext) {
        // Only stores the context; the Baidu SDK also loads its native libraries.
        context = applicationContext.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
