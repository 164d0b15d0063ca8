/*
 * Reads the screen's width and height in pixels from the resources' display metrics, and passes
 * design-based scaling to ScreenAdapter unchanged.
 */
package com.renvafen.utils;

import android.content.Context;

/**
 * 屏幕尺寸; 按设计稿缩放的部分在 ScreenAdapter
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int scaleWidth(int value) { return ScreenAdapter.scaleWidth(value); }

    public static int scaleHeight(int value) { return ScreenAdapter.scaleHeight(value); }
}
