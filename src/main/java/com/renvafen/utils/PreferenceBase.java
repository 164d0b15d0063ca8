/*
 * Wraps one private SharedPreferences file chosen by name, with typed getters and putters; the
 * many alias methods just forward to them. Each write opens its own editor and applies it, so the
 * value is visible in memory at once while the disk write happens in the background.
 */
package com.renvafen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个 SharedPreferences 文件的读写基类
 */
public class PreferenceBase {

    private final SharedPreferences preferences;

    public PreferenceBase(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key yields null here; the one-argument getBoolean likewise defaults to false.
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public String getValue(String key) { return getString(key); }

    public String getStringValue(String key) { return getString(key); }

    public String getJson(String key) { return getString(key); }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key) {
        // a long saved as JSON (saveJson) is kept as its digits
        Object value = preferences.getAll().get(key);
        // Reading the raw map lets a value stored as a String be parsed as a long. A String that
        // is not a whole number throws NumberFormatException, and a missing key returns 0.
        return value instanceof String ? Long.parseLong((String) value) : preferences.getLong(key, 0L);
    }

    public long getLongValue(String key) { return getLong(key); }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) { putString(key, value); }

    public void put(String key, String value) { putString(key, value); }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveValue(String key, boolean value) { put(key, value); }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in this preferences file, not just the keys written through this
        // class.
        preferences.edit().clear().apply();
    }
}
