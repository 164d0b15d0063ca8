/*
 * Lazily creates one shared preferences wrapper named "cn_logex_skin_pref". It is bound to the
 * application context, so the static instance holds no activity.
 */
package com.renvafen.skinloader.config;

import android.content.Context;
import android.preference.PreferenceManager;

import com.renvafen.utils.PreferenceBase;

public class SkinPreferences extends PreferenceBase
{

    private static SkinPreferences instance;

    public SkinPreferences(Context context, String spName)
    {
        super(context, spName);
    }

    public static SkinPreferences getInstance(Context context)
    {
        // Locking on PreferenceManager.class makes concurrent first calls create only one
        // instance. The context passed by later calls is ignored.
        synchronized (PreferenceManager.class) {
            if (instance == null) {
                instance = new SkinPreferences(
                        context.getApplicationContext(),
                        "cn_logex_skin_pref");
            }
        }
        return instance;
    }
}
