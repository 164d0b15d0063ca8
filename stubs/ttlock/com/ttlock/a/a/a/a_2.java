// Stand-in for the TTLock gateway SDK's configuration API (obfuscated com.ttlock.a.a.a.a_2): hands the
// Wi-Fi and the TTLock account to a simulated gateway (MAC from the setting ydj.ttlock.gateway). The
// gateway joins a Wi-Fi with a name and a WPA password of 8 to 63 characters; otherwise it never comes
// online and the callback hears a timeout.
package com.ttlock.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private final Context context;
    private final com.ttlock.a.a.b.a_2 callback;

    public a_2(Context context, com.ttlock.a.a.b.a_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    public void 驶(Integer uid, String userPassword, String wifiSsid, String wifiPassword) throws Exception {
        boolean online = uid != null && userPassword != null && wifiSsid != null && !wifiSsid.isEmpty()
                && wifiPassword != null && wifiPassword.length() >= 8 && wifiPassword.length() <= 63;
        String mac = System.getProperty("ydj.ttlock.gateway", System.getenv().getOrDefault("YDJ_TTLOCK_GATEWAY", "52:A6:D8:B3:C9:10"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) callback.驶(mac);
            else callback.驶();
        });
    }
}
