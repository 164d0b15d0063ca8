// Stand-in for the Hyphenate IM SDK (com.hyphenate.util.PathUtil): where chat files are kept.
package com.hyphenate.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {
    private static PathUtil instance;

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    /**
     * Fixed folders under external storage here; the SDK sets them in initDirs.
     */
    private File dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "hyphenate/" + name);
        dir.mkdirs();
        return dir;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    public File getVideoPath() {
        return dir("video");
    }
}
