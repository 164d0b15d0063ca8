/*
 * Image helpers: a blocking Glide load into a sized, center-cropped Bitmap, a size-based
 * downsampling decode for local files, and writing and clearing JPEG files in a YunJuBao/Temp
 * folder on external storage. saveTempJpeg and clearTempImages each build that folder path
 * themselves, so changing it in one needs the same change in the other.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static Bitmap loadBitmapWithGlide(Context context, String url, int defaultImageRes, int width, int height) {
        Bitmap bitmap = null;
        try {
            // get() blocks the calling thread until Glide has the bitmap, so this must run off the
            // main thread; any failure leaves the result null.
            bitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(defaultImageRes)
                    .into(width, height)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeScaledFile(String filePath) {
        Bitmap bitmap = null;
        File file = new File(filePath);
        // A missing file reports length 0 and takes the plain decode branch, where decodeFile
        // returns null.
        long length = file.length();
        if (length >= 100 * 1024) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            //设置为true表示解析Bitmap对象，该对象不占内存
            options.inJustDecodeBounds = true;
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // The sample size grows with the square root of the file size over 100 KiB, since
            // pixel count scales with area: a 400 KiB file gives scale 2 and inSampleSize 2, a 900
            // KiB file gives 3, and 150 KiB gives about 1.22, which rounds to 1.
            double scale = Math.sqrt((float) length / (1024 * 100f));
            options.outWidth = (int) (outWidth / scale);
            options.outHeight = (int) (outHeight / scale);
            options.inSampleSize = (int) (scale + 0.5);
            options.inJustDecodeBounds = false;
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the decoded
            // image's memory at the cost of alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } else {
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        return bitmap;
    }

    public static File saveTempJpeg(Bitmap bitmap, String fileName) {
        File result = null;
        // A null bitmap or an IOException while writing makes the method return null instead of a
        // file.
        if (bitmap != null) {
            File sdRoot = Environment.getExternalStorageDirectory();
            File dir = new File(sdRoot, "YunJuBao/Temp");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A file with the same name is overwritten, because FileOutputStream truncates it.
            File file = new File(dir, fileName);
            try (BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
                result = file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void clearTempImages() {
        try {
            File sdRoot = Environment.getExternalStorageDirectory();
            File dir = new File(sdRoot, "YunJuBao/Temp");
            if (dir.exists()) {
                File[] files = dir.listFiles();
                // Only direct children are removed, as File.delete fails on a non-empty subfolder;
                // if listFiles returns null the exception is caught and nothing is deleted.
                for (File fileItem : files) {
                    fileItem.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
