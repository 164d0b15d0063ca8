/*
 * Reads the active network from the system connectivity service and reports whether it is
 * connected and, if so, its type.
 */
package com.renvafen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态
 */
public class ConnectivityUtil {

    /**
     * Returned by getNetworkType when there is no connected active network.
     */
    public static final int NETWORK_NONE = -1;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is only connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * isNetworkConnected and isConnected only call isNetworkAvailable.
     */
    public static boolean isNetworkConnected(Context context) { return isNetworkAvailable(context); }

    public static boolean isConnected(Context context) { return isNetworkAvailable(context); }

    /**
     * ConnectivityManager.TYPE_WIFI / TYPE_MOBILE...; 未联网时为 NETWORK_NONE
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() ? info.getType() : NETWORK_NONE;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give null, which the callers treat as
        // offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
