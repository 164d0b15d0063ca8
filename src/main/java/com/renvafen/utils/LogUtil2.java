/*
 * Static logger that sends every message through one level filter, at the level each method names;
 * the many extra method names only forward to the five level methods.
 */
package com.renvafen.utils;

import android.util.Log;

/**
 * 日志工具: logLevel 为 0 时不输出, 否则输出优先级不低于 logLevel 的日志(android.util.Log 的级别)
 */
public class LogUtil2 {

    private static final String TAG = "LogUtil";

    /**
     * Log priorities run from VERBOSE 2 to ERROR 6. Setting this to Log.WARN (5) drops DEBUG (3)
     * and INFO (4) calls, and setting it to 0 silences all output.
     */
    public static int logLevel = Log.VERBOSE;

    public static void v(Object msg) {
        print(Log.VERBOSE, TAG, msg);
    }

    public static void d(Object msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(Object msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void w(Object msg) {
        print(Log.WARN, TAG, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, TAG, msg);
    }

    public static void info(Object msg) { i(msg); }

    public static void debug(Object msg) { d(msg); }

    public static void log(Object msg) { i(msg); }

    public static void error(Object msg) { e(msg); }

    public static void warn(Object msg) { w(msg); }

    public static void logInfo(Object msg) { i(msg); }

    public static void logError(Object msg) { e(msg); }

    public static void logDebug(Object msg) { d(msg); }

    public static void toast(Object msg) { w(msg); }

    private static void print(int priority, String tag, Object msg) {
        if (logLevel == 0 || priority < logLevel) return;
        // String.valueOf turns a null message into the text "null" rather than throwing.
        Log.println(priority, tag, String.valueOf(msg));
    }
}
