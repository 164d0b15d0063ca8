/*
 * Blurs a bitmap through a native function loaded from the JNI_ImageBlur library when the class is
 * first used.
 */
package com.renvafen.utils;

import android.graphics.Bitmap;

public class ImageBlurUtil{

    static {
        //JNI导入模糊计算函数的库
        System.loadLibrary("JNI_ImageBlur");
    }

    public static native void blurBitMap(Bitmap bitmap, int radius);
    // 模糊化。
    public static Bitmap applyBlur(Bitmap src,int radius, boolean canReuseInBitmap) {
        Bitmap ret = null;
        // 新建一个供复写的位图。
        Bitmap bitmap = canReuseInBitmap ? src : src.copy(src.getConfig(), true);
        // A radius below 1 returns null instead of a bitmap.
        if (radius < 1) {
            return (null);
        }
        /*
		 * 使一个位图的像素点达到模糊化效果(JNI函数)
		 */
        blurBitMap(bitmap, radius); // JNI调用

        ret = bitmap;

        return ret;
    }

}
