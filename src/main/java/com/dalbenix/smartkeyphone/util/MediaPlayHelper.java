package com.dalbenix.smartkeyphone.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.WindowManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files and screen modes of the video players: snapshots and recordings go to the pictures and
 * movies folders of external storage.
 */
public class MediaPlayHelper {

    public enum DHFilesType {
        DHImage, DHVideo
    }

    /** The path for a snapshot (.jpg) or recording (.mp4) named name; its folder is made. */
    public static String createFilePath(DHFilesType type, String name) {
        File directory = Environment.getExternalStoragePublicDirectory(type == DHFilesType.DHImage
                ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        directory.mkdirs();
        return new File(directory, name + (type == DHFilesType.DHImage ? ".jpg" : ".mp4")).getPath();
    }

    /** The path of a recording named after the given time. */
    public static String formatFileName(long millis) {
        return createFilePath(DHFilesType.DHVideo,
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis)));
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setLandscape(activity);
    }

    public static void quitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setPortrait(activity);
    }

    public static void setNormalScreen(Activity activity) {
        quitFullScreen(activity);
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
