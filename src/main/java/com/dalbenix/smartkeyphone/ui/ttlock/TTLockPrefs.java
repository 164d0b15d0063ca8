package com.dalbenix.smartkeyphone.ui.ttlock;

import android.content.Context;

import com.renvafen.utils.PreferenceBase;
import com.dalbenix.smartkeyphone.YDJApplication;

public class TTLockPrefs extends PreferenceBase {

    private static TTLockPrefs instance;

    public TTLockPrefs(Context context, String name) {
        super(context, name);
    }

    /**
     * Lazily creates one shared instance under the class lock, so every caller gets the same
     * "TTLock_Prefs" store.
     */
    public static synchronized TTLockPrefs getInstance() {
        if (instance == null) {
            instance = new TTLockPrefs(YDJApplication.getInstance(), "TTLock_Prefs");
        }
        return instance;
    }

    /**
     * A lock setting switch (widget.ttlock.SettingItemView keeps it under its switchKey); off until
     * turned on.
     */
    public boolean isSettingEnabled(String key) {
        return getBoolean(key, false);
    }

    public boolean isFeatureEnabled(String key) {
        return isSettingEnabled(key);
    }

    public boolean isUnlockRemindEnabled(String key) {
        return isSettingEnabled(key);
    }

    /**
     * Whether the switch was ever saved (both defaults give the same answer only for a kept value).
     */
    public boolean isUnlockRemindAllowed(String key) {
        return getBoolean(key, true) == getBoolean(key, false);
    }
}
