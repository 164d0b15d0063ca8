/*
 * Writes a Bitmap as a full-quality JPEG into the shared Pictures directory, then asks the media
 * scanner to index it. The path returned by saveBitmap is what notifyGallery takes, and its null
 * check covers a failed save.
 */
package com.renvafen.images.preview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片存到相册目录并通知图库
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    /**
     * 存为 JPEG 到公共图片目录
     *
     * @return 文件路径；失败时为 null
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory is created only when it is missing; a null bitmap or a failed mkdirs both
        // give null.
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, fileName);
        // try-with-resources closes the stream on every path, including the early return.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** 让图库扫描新文件；path 为 null 时不做事 */
    public static void notifyGallery(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
        }
    }
}
