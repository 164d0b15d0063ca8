/*
 * Provides one lazily created preference store named "LeChange_Prefs", bound to the application
 * instance; getInstance is synchronized so concurrent first calls create only one.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;

import com.renvafen.utils.PreferenceBase;
import com.dalbenix.smartkeyphone.YDJApplication;

/**
 * LeChange sp
 */
public class LeChangePrefs extends PreferenceBase {

    private static LeChangePrefs it = null;

    private LeChangePrefs(Context ctx, String name) {
        super(ctx, name);
    }

    public synchronized static LeChangePrefs getInstance() {
        if ( it == null )
            it = new LeChangePrefs( YDJApplication.getInstance() ,
                    "LeChange_Prefs");
        return it;
    }
}
