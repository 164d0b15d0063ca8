// Stand-in for the TTLock gateway SDK's LAN discovery client (obfuscated com.a.a.b): 驶(ip, mac, ctx)
// names the gateway to look for, 驶(listener) looks for it; a gateway is found when its address
// answers within two seconds, and its id is its MAC without colons.
package com.a.a;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class b {
    private static final b INSTANCE = new b();
    private InetAddress address;
    private String mac;

    public abstract static class a_2 {
        /** Discovery finished with the gateway found. */
        public abstract void 始();

        /** The gateway did not answer. */
        public abstract void 驶();

        /** The gateway answered. */
        public abstract void 驶(com.a.a.a_2 gateway);
    }

    public static b 驶() {
        return INSTANCE;
    }

    public void 驶(String ip, String mac, Context context) throws SocketException, UnknownHostException {
        if (mac == null || !mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) throw new SocketException("bad gateway MAC: " + mac);
        this.address = InetAddress.getByName(ip);
        this.mac = mac;
    }

    public void 驶(a_2 listener) {
        InetAddress target = address;
        String gatewayId = mac == null ? null : mac.replace(":", "").toUpperCase();
        new Thread(() -> {
            boolean found;
            try {
                found = target != null && target.isReachable(2000);
            } catch (IOException e) {
                found = false;
            }
            if (found) {
                listener.驶(new com.a.a.a_2(target.getHostAddress(), gatewayId));
                listener.始();
            } else {
                listener.驶();
            }
        }).start();
    }
}
