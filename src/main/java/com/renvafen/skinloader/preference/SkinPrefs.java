/*
 * Static accessors for two saved skin settings, a theme number and a skin directory path. Both are
 * stored as strings in SkinPreferences under fixed keys, with defaults returned when nothing was
 * saved.
 */
package com.renvafen.skinloader.preference;

import android.content.Context;

import com.renvafen.skinloader.config.SkinPreferences;

/**
 * 皮肤相关的SharedPreferences保存信息
 */

public class SkinPrefs {

    /**
     * 获取当前主题编号(默认为-1)
     */
    public static String getThemeNumber(Context context) {
        // The default is the string "-1", not an int, so callers get "-1" before any theme is
        // saved.
        return SkinPreferences.getInstance(context).getString(
                "cn_logex_skin_theme_number", "-1");
    }

    /**
     * 保存当前主题编号
     */
    public static void setThemeNumber(Context context, String number) {
        SkinPreferences.getInstance(context).putString(
                "cn_logex_skin_theme_number", number);
    }

    /**
     * 获取当前主题皮肤目录
     */
    public static String getCustomPath(Context context) {
        // Falls back to "cn_logex_skin_default" when no directory has been saved.
        return SkinPreferences.getInstance(context).getString(
                "cn_logex_skin_custom_path", "cn_logex_skin_default");
    }

    /**
     * 设置皮肤目录
     */
    public static void setCustomPath(Context context, String customPath) {
        SkinPreferences.getInstance(context).putString(
                "cn_logex_skin_custom_path", customPath);
    }

}
