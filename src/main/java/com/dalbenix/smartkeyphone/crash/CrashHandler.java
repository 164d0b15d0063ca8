package com.dalbenix.smartkeyphone.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Installed at start: writes each uncaught exception to crash/crash-<time>.log under the app's
 * files, then passes it on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler previous;
    private File directory;
    // Tinker's handler, installed between TinkerManager's call and init, passes back to this one
    private final ThreadLocal<Boolean> handling = new ThreadLocal<>();

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        directory = new File(context.getFilesDir(), "crash");
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (handling.get() != null) {
            return;
        }
        handling.set(Boolean.TRUE);
        try {
            record(thread, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        } finally {
            handling.remove();
        }
    }

    /** The file written, or null when it could not be written. */
    File record(Thread thread, Throwable throwable) {
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
        File file = new File(directory, "crash-" + time + ".log");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return null;
        }
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
            return file;
        } catch (Exception e) {
            Log.e("CrashHandler", "cannot record the crash", e);
            return null;
        }
    }
}
